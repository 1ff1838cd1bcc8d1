// Stand-in for the proxy class Realm 0.8x generates for GridItemBean (obfuscated io.realm.g): a managed
// GridItemBean, as the store keeps and returns it; no primary key. Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridItemBean;

import java.util.Collections;
import java.util.Map;

class g extends GridItemBean implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table(null);
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_GridItemBean";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static GridItemBean a(j realm, GridItemBean object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
