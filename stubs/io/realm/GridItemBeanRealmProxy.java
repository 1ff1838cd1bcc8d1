// Stand-in for the proxy class Realm 0.8x generates for GridItemBean: a managed GridItemBean, as the store
// keeps and returns it; no primary key. Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridItemBean;

import java.util.Collections;
import java.util.Map;

class GridItemBeanRealmProxy extends GridItemBean implements RealmObjectProxy {

    static Table initTable(ImplicitTransaction transaction) {
        return new Table(null);
    }

    /**
     * An empty body here, whereas the generated proxy throws RealmMigrationNeededException on a
     * schema mismatch.
     */
    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_GridItemBean";
    }

    static Map<String, Long> getColumnIndices() {
        return Collections.emptyMap();
    }

    static GridItemBean copyOrUpdate(Realm realm, GridItemBean object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
