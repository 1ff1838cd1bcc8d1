// Stand-in for the proxy class Realm 0.8x generates for Calendario (obfuscated io.realm.f): a managed
// Calendario, as the store keeps and returns it; primary key "id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;

import java.util.Collections;
import java.util.Map;

class f extends Calendario implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table("id");
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_Calendario";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static Calendario a(j realm, Calendario object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
