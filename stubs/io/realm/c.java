// Stand-in for the proxy class Realm 0.8x generates for Banner (obfuscated io.realm.c): a managed
// Banner, as the store keeps and returns it; primary key "banner_id". Called only by the shipped mediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.c_2;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.Banner;

import java.util.Collections;
import java.util.Map;

class c extends Banner implements io.realm.internal.i {

    static Table a(c_2 sharedRealm) {
        return new Table("banner_id");
    }

    static void b(c_2 columnInfo) {
    }

    static String a() {
        return "class_Banner";
    }

    static Map<String, Long> c() {
        return Collections.emptyMap();
    }

    static Banner a(j realm, Banner object, boolean update, Map<s, io.realm.internal.i> cache) {
        return realm.copyOrUpdate(object, update, cache);
    }
}
