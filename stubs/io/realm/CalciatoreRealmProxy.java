// Stand-in for the proxy class Realm 0.8x generates for Calciatore: a managed Calciatore, as the store
// keeps and returns it; primary key "Id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

import java.util.Collections;
import java.util.Map;

class CalciatoreRealmProxy extends Calciatore implements RealmObjectProxy {

    static Table initTable(ImplicitTransaction transaction) {
        return new Table("Id");
    }

    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_Calciatore";
    }

    /**
     * Always empty here, while the generated proxy maps each field name to its column index.
     */
    static Map<String, Long> getColumnIndices() {
        return Collections.emptyMap();
    }

    static Calciatore copyOrUpdate(Realm realm, Calciatore object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
