package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import android.content.Context;

import io.realm.j;

import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.Banner;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.CheckVersioneBean;

public class CheckVersionResponse extends BaseResponse<CheckVersioneBean> {

    private CheckVersioneBean data;

    @Override
    public CheckVersioneBean getData() {
        return data;
    }

    /**
     * Stores each configuration value under its cod, and each resource twice: under its name and
     * under name + "_version" (resource "x" gives "x" and "x_version"). A null getData() or a null
     * list throws before any banner work.
     */
    public void setupCheckVersionData(Context context) {
        for (CheckVersioneBean.Configuration configuration : getData().configuration) {
            PrefsHelper.saveString(context, configuration.cod, configuration.value);
        }

        for (CheckVersioneBean.Resources resources : getData().resources) {
            PrefsHelper.saveString(context, resources.name, resources.value);
            PrefsHelper.saveString(context, resources.name + "_version", resources.version);
        }

        // Drop the stored banners before saving the new ones
        j realm = j.b();
        realm.d();
        realm.c(Banner.class).a().clear();
        realm.e();

        realm.a(new j.b() {
            @Override
            public void execute(j realm) {
                // The new banners come from the same payload.
                realm.a(getData().banners);
                realm.c();
            }
        });
        realm.close();
    }


}
