// Stand-in for the proxy class Realm 0.8x generates for Image: a managed Image, as the store
// keeps and returns it; no primary key. Called only by the shipped mediator.
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Image;

import java.util.Collections;
import java.util.Map;

class ImageRealmProxy extends Image implements RealmObjectProxy {

    /**
     * Leaves the transaction untouched here; the generated proxy adds the model's columns to the
     * table.
     */
    static Table initTable(ImplicitTransaction transaction) {
        return new Table(null);
    }

    static void validateTable(ImplicitTransaction transaction) {
    }

    static String getTableName() {
        return "class_Image";
    }

    static Map<String, Long> getColumnIndices() {
        return Collections.emptyMap();
    }

    static Image copyOrUpdate(Realm realm, Image object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
