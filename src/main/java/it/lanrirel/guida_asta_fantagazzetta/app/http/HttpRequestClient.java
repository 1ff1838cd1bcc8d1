package it.lanrirel.guida_asta_fantagazzetta.app.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.c.a.b.g;
import com.c.b.o;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import org.calderel.mobile.android.utils.AppUtils;

import java.util.concurrent.ExecutionException;

/**
 * Builds the app's API requests. Every request carries a content type, an app key and a
 * date-refresh header.
 */
public class HttpRequestClient {
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_METHOD_PUT = "PUT";
    private static final String HTTP_METHOD_DELETE = "DELETE";

    private static String TAG = HttpRequestClient.class.getSimpleName();

    public static void guidaRequest(Context context, g<JsonObject> callback){


        // A stored guide refresh date is reset to 0 when any of the four local tables is empty.
        // The request then carries 0, the same as on a first run, instead of the stale date.
        if (PrefsHelper.getDateRefresh(context, AppKeys.guidaDateRefresh) != 0) {
            final RealmResults<Calciatore> mockCalciatori = Realm.getDefaultInstance().where(Calciatore.class).a();
            boolean isCalciatoriEmpty = mockCalciatori.isEmpty();
            final RealmResults<Calendario> mockCalendario = Realm.getDefaultInstance().where(Calendario.class).a();
            boolean isCalendarioEmpty = mockCalendario.isEmpty();
            final RealmResults<Articoli> mockArticoli = Realm.getDefaultInstance().where(Articoli.class).a();
            boolean isArticoliEmpty = mockArticoli.isEmpty();
            final RealmResults<Squadre> mockSquadre = Realm.getDefaultInstance().where(Squadre.class).a();
            boolean isSquadreEmpty = mockSquadre.isEmpty();

            if(isCalciatoriEmpty || isCalendarioEmpty || isArticoliEmpty || isSquadreEmpty) {
                PrefsHelper.setDateRefresh(context, AppKeys.guidaDateRefresh, 0L);
            }

        }


        o.a(context).e(HTTP_METHOD_GET, apiUrlConfig(context, AppKeys.guida)).c()
                .d(AppKeys.contentType, "application/json")
                .d(AppKeys.appKey, AppUtils.getAppKey(context))
                .d(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(context, AppKeys.guidaDateRefresh)).b()
                .a(callback);
    }

    /**
     * Blocks until the request completes, so it must not run on the main thread. The URL is host +
     * "v2/" + key, for example host + "v2/articoli". The method returns null on interruption or
     * execution failure, which the caller treats as an error.
     */
    public static JsonObject getUpdateContentSynk(Context mContext, String  chiave_updateUrlPerRecuperare){

        String chiave_api;
        JsonObject response = null;

        chiave_api = PrefsHelper.getString2(mContext, AppKeys.host)+"v2/"+chiave_updateUrlPerRecuperare;

        try {

            response = o.a(mContext).e(HTTP_METHOD_GET, chiave_api).c()
                    .d(AppKeys.contentType, "application/json")
                    .d(AppKeys.appKey, AppUtils.getAppKey(mContext))
                    .d(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(mContext, getRefreshNameConstantByMethod(chiave_updateUrlPerRecuperare))).b()
                    .get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Maps a content key to the preference name of its refresh date, ignoring case. An unknown key
     * gives "".
     */
    private static String getRefreshNameConstantByMethod(String dataToRefresh) {
        String name = "";
        if(dataToRefresh.equalsIgnoreCase("articoli")) {
            name = AppKeys.articoliDateRefresh;
        } else if(dataToRefresh.equalsIgnoreCase("calendario")) {
            name = AppKeys.calendarioDateRefresh;
        } else if(dataToRefresh.equalsIgnoreCase("calciatori")) {
            name = AppKeys.calciatoriDateRefresh;
        } else if(dataToRefresh.equalsIgnoreCase("squadre")) {
            name = AppKeys.squadreDateRefresh;
        } else if(dataToRefresh.equalsIgnoreCase(AppKeys.griglia)) {
            name = AppKeys.gridKeeperDateRefresh;
        }

        return name;
    }

    public static void checkNeedUpdate(Context context, g<JsonObject> callback){
        Log.w("CheckUpdates", "start call");
        String url= PrefsHelper.getString2(context, AppKeys.host)+"v2/"+AppKeys.update;

        o.a(context).e(HTTP_METHOD_GET, url).d(AppKeys.contentType, "application/json")
                .d(AppKeys.appKey, AppUtils.getAppKey(context))
                .d(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(context, AppKeys.update)).b()


                .a(callback);
    }


    public static void greedKeeperRequest(Context context, g<JsonObject> callback){


        o.a(context).e(HTTP_METHOD_GET, apiUrlConfig(context, AppKeys.griglia))
                .d(AppKeys.contentType, "application/json")
                .d(AppKeys.appKey, AppUtils.getAppKey(context))
                .d(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(context, AppKeys.gridKeeperDateRefresh)).b()
                .a(callback);
    }

    public static void checkVersionRequest(Context context, g<JsonObject> callback) {

        Log.w("CHECKVERSION", "chiamata");

        JsonObject json = new JsonObject();
        json.addProperty("version", AppUtils.getVersionCode(context));
        json.addProperty("client", "android");

        // This URL comes from a config string, not from the stored host, and the date-refresh
        // header is always 0.
        o.a(context).e(HTTP_METHOD_GET, AppUtils.getConfigString(context, AppKeys.checkKey)).c()
                .d(AppKeys.contentType, "application/json")
                .d(AppKeys.appKey, AppUtils.getAppKey(context))
                .d(AppKeys.dateRefresh, "" + 0).b()
                .a(callback);

    }


    public static void sendGcmTokenToServer(Context context, String androidId, String token, g<JsonObject> callback){
        //dati nel body
        JsonObject json = new JsonObject();
        json.addProperty("device_id", androidId);
        json.addProperty("device_market", "0");
        json.addProperty("device_token", token);
        // device_type falls back to "unknow-type" when the device model is empty. device_market is
        // always "0".
        json.addProperty("device_type", AppUtils.isEmpty(Build.MODEL) ? "unknow-type" : Build.MODEL);

        o.a(context).e(HTTP_METHOD_PUT, apiUrlConfig(context, AppKeys.devices))
                .d(AppKeys.contentType, "application/json")
                .d(AppKeys.appKey, AppUtils.getAppKey(context))
                .d(AppKeys.dateRefresh, "" + 0)
                .b(json).b()
                .a(callback);



    }

    public static void deleteGcmTokenFromServer(Context context, g<JsonObject> callback){


        o.a(context).e(HTTP_METHOD_PUT, apiUrlConfig(context, AppKeys.devices))
                .d(AppKeys.contentType, "application/json")
                .d(AppKeys.appKey, AppUtils.getConfigString(context, AppKeys.serviceKey))
                .d(AppKeys.dateRefresh, "" + 0).b()
                .a(callback);

    }

    /**
     * No separator is inserted between the host and "v2/", so the stored host value supplies any
     * trailing slash. For example, host "H" with "update" gives "Hv2/update".
     */
    private static String apiUrlConfig(Context context, String apiMethodName) {
        String chiave_api = PrefsHelper.getString2(context, AppKeys.host);
        return chiave_api + "v2/" + apiMethodName;
    }

}
