/*
 * Realm model in which only banner_url has a getter. banner_id and type are stored fields with no
 * accessors in this class.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A banner from the version check, stored by Realm with banner_id as its key. type says where it
 * shows ("dashboard"); the dashboard orders its banners by banner_id.
 */
public class Banner extends RealmObject implements Serializable
{
    private int banner_id;
    private String type;
    private String banner_url;

    public String getBanner_url() {
        return banner_url;
    }
}
