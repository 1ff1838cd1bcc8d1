// Stand-in for the proxy class Realm 0.8x generates for GridKeeperBean: a managed GridKeeperBean, as the store
// keeps and returns it; primary key "id_squadra". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridKeeperBean;

import java.util.Collections;
import java.util.Map;

class GridKeeperBeanRealmProxy extends GridKeeperBean implements RealmObjectProxy {

    static Table initTable(ImplicitTransaction transaction) {
        return new Table("id_squadra");
    }

    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_GridKeeperBean";
    }

    static Map<String, Long> getColumnIndices() {
        // Returns no entries in this stub; the generated proxy returns every field's column index
        // by name.
        return Collections.emptyMap();
    }

    static GridKeeperBean copyOrUpdate(Realm realm, GridKeeperBean object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
