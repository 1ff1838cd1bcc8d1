// Stand-in for the proxy class Realm 0.8x generates for Ballottaggio (obfuscated io.realm.b): a managed
// Ballottaggio, as the store keeps and returns it; no primary key. Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Ballottaggio;

import java.util.Collections;
import java.util.Map;

class b extends Ballottaggio implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table(null);
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_Ballottaggio";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static Ballottaggio a(j realm, Ballottaggio object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
