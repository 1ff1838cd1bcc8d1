// Stand-in for the proxy class Realm 0.8x generates for Banner: a managed Banner, as the store
// keeps and returns it; primary key "banner_id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.Banner;

import java.util.Collections;
import java.util.Map;

class BannerRealmProxy extends Banner implements RealmObjectProxy {

    static Table initTable(ImplicitTransaction transaction) {
        return new Table("banner_id");
    }

    /**
     * Accepts any schema, while the generated proxy throws RealmMigrationNeededException when the
     * stored table does not match Banner.
     */
    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_Banner";
    }

    static Map<String, Long> getColumnIndices() {
        return Collections.emptyMap();
    }

    static Banner copyOrUpdate(Realm realm, Banner object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
