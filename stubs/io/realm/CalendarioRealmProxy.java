// Stand-in for the proxy class Realm 0.8x generates for Calendario: a managed Calendario, as the store
// keeps and returns it; primary key "id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;

import java.util.Collections;
import java.util.Map;

class CalendarioRealmProxy extends Calendario implements RealmObjectProxy {

    /**
     * Ignores the transaction here; the generated proxy creates the model's columns in it.
     */
    static Table initTable(ImplicitTransaction transaction) {
        return new Table("id");
    }

    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_Calendario";
    }

    static Map<String, Long> getColumnIndices() {
        return Collections.emptyMap();
    }

    static Calendario copyOrUpdate(Realm realm, Calendario object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
