// Stand-in for Realm 0.8x's RealmConfiguration (obfuscated io.realm.p) and its Builder (p.a_2):
// a(String) name, a(long) schemaVersion, a(Object, Object...) setModules, a() deleteRealmIfMigrationNeeded
// (nothing on disk here), a(r) migration, b() build. Only the modules matter to the in-memory store.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class p {

    final List<Object> modules;

    private p(a_2 builder) {
        modules = builder.modules;
    }

    public static class a_2 {
        private final List<Object> modules = new ArrayList<Object>();

        public a_2(Context context) {
        }

        public a_2 a(String name) {
            return this;
        }

        public a_2 a(long schemaVersion) {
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
            return this;
        }

        public p b() {
            return new p(this);
        }
    }
}
