// Stand-in for the proxy class Realm 0.8x generates for Calciatore (obfuscated io.realm.e): a managed
// Calciatore, as the store keeps and returns it; primary key "Id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

import java.util.Collections;
import java.util.Map;

class e extends Calciatore implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table("Id");
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_Calciatore";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static Calciatore a(j realm, Calciatore object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
