// Stand-in for the proxy class Realm 0.8x generates for Ballottaggio: a managed Ballottaggio, as the store
// keeps and returns it; no primary key. Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Ballottaggio;

import java.util.Collections;
import java.util.Map;

class BallottaggioRealmProxy extends Ballottaggio implements RealmObjectProxy {

    static Table initTable(ImplicitTransaction transaction) {
        return new Table(null);
    }

    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_Ballottaggio";
    }

    /**
     * Empty here; the generated proxy maps each Ballottaggio field name to its column index.
     */
    static Map<String, Long> getColumnIndices() {
        return Collections.emptyMap();
    }

    static Ballottaggio copyOrUpdate(Realm realm, Ballottaggio object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
