// Stand-in for the proxy class Realm 0.8x generates for Articoli (obfuscated io.realm.a_2): a managed
// Articoli, as the store keeps and returns it; primary key "id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;

import java.util.Collections;
import java.util.Map;

class a_2 extends Articoli implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table("id");
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_Articoli";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static Articoli a(j realm, Articoli object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
