// Stand-in for the proxy class Realm 0.8x generates for Articoli: a managed Articoli, as the store
// keeps and returns it; primary key "id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;

import java.util.Collections;
import java.util.Map;

class ArticoliRealmProxy extends Articoli implements RealmObjectProxy {

    static Table initTable(ImplicitTransaction transaction) {
        return new Table("id");
    }

    /**
     * Accepts any schema, while the generated proxy throws RealmMigrationNeededException when the
     * stored table does not match Articoli.
     */
    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_Articoli";
    }

    static Map<String, Long> getColumnIndices() {
        return Collections.emptyMap();
    }

    static Articoli copyOrUpdate(Realm realm, Articoli object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
