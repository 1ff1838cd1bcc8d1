// Stand-in for Realm 0.8x's io.realm.RealmConfiguration and its Builder. deleteRealmIfMigrationNeeded
// has nothing on disk to delete here; only the modules matter to the in-memory store.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmConfiguration {

    final List<Object> modules;

    private RealmConfiguration(Builder builder) {
        modules = builder.modules;
    }

    public static class Builder {
        /**
         * Stays empty unless setModules is called, which leaves the store with no model classes;
         * real Realm then uses its default module.
         */
        private final List<Object> modules = new ArrayList<Object>();

        public Builder(Context context) {
        }

        public Builder name(String filename) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder setModules(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            Collections.addAll(modules, additionalModules);
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
