// Stand-in for the proxy class Realm 0.8x generates for GridKeeperBean (obfuscated io.realm.h): a managed
// GridKeeperBean, as the store keeps and returns it; primary key "id_squadra". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridKeeperBean;

import java.util.Collections;
import java.util.Map;

class h extends GridKeeperBean implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table("id_squadra");
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_GridKeeperBean";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static GridKeeperBean a(j realm, GridKeeperBean object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
