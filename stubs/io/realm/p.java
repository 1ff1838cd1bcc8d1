// Stand-in for Realm 0.8x's RealmConfiguration (obfuscated io.realm.p) and its Builder (p.a_2):
// a(String) name, a(long) schemaVersion, a(Object, Object...) setModules, a() deleteRealmIfMigrationNeeded
// (nothing on disk here), a(r) migration, b() build. Only the modules matter to the in-memory store.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class p {

    final String name;
    final long schemaVersion;
    final List<Object> modules;
    final r migration;

    private p(a_2 builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        modules = builder.modules;
        migration = builder.migration;
    }

    public static class a_2 {
        private String name = "default.realm";
        private long schemaVersion;
        private final List<Object> modules = new ArrayList<Object>();
        private r migration;

        public a_2(Context context) {
        }

        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        public a_2 a(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public a_2 a(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            Collections.addAll(modules, additionalModules);
            return this;
        }

        public a_2 a() {
            return this;
        }

        public a_2 a(r migration) {
            this.migration = migration;
            return this;
        }

        public p b() {
            return new p(this);
        }
    }
}
