/*
 * Holds a version-check payload and copies it into local storage. Configuration values and
 * resources go to preferences, and the banner list replaces the stored banners in the default
 * Realm.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import android.content.Context;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.Banner;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.CheckVersioneBean;

public class CheckVersionResponse extends BaseResponse<CheckVersioneBean> {

    private CheckVersioneBean data;

    @Override
    public CheckVersioneBean getData() {
        return data;
    }

    public void setupCheckVersionData(Context context) {
        // Needs a non-null payload with non-null lists. Each entry's cod becomes a preference key,
        // so a repeated cod keeps the last value written.
        for (CheckVersioneBean.Configuration configuration : getData().configuration) {
            PrefsHelper.saveString(context, configuration.cod, configuration.value);
        }

        for (CheckVersioneBean.Resources resources : getData().resources) {
            PrefsHelper.saveString(context, resources.name, resources.value);
            // Each resource also stores its version under its name plus _version; for example,
            // name logo writes keys logo and logo_version.
            PrefsHelper.saveString(context, resources.name + "_version", resources.version);
        }

        // Drop the stored banners before saving the new ones
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Banner.class).findAll().clear();
        realm.commitTransaction();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(getData().banners);
                realm.refresh();
            }
        });
        realm.close();
    }


}
