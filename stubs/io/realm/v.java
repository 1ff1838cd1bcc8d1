// Stand-in for the proxy class Realm 0.8x generates for Squadre (obfuscated io.realm.v): a managed
// Squadre, as the store keeps and returns it; primary key "Id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.util.Collections;
import java.util.Map;

class v extends Squadre implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table("Id");
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_Squadre";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static Squadre a(j realm, Squadre object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
