/*
 * Builds the app's HTTP requests with Ion. Each request goes to the host preference plus "v2/"
 * plus an endpoint name, except the version check, whose URL comes from app metadata. Each request
 * carries a JSON content type, an app key header and a refresh-date header. Most methods are
 * asynchronous and hand the parsed JsonObject to the caller's FutureCallback. getUpdateContentSynk
 * instead blocks until the response arrives and returns null on failure, which AsynkUpdateContent
 * treats as an error. The refresh date sent for each section is read from PrefsHelper under the
 * same AppKeys names that AsynkUpdateContent writes after a successful update.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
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

public class HttpRequestClient {
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_METHOD_PUT = "PUT";
    private static final String HTTP_METHOD_DELETE = "DELETE";

    private static String TAG = HttpRequestClient.class.getSimpleName();

    /**
     * When the stored guide date is nonzero but any of the four local tables (players, calendar,
     * articles, teams) is empty, the date is reset to 0, so the request below sends 0 just as on a
     * first run.
     */
    public static void guidaRequest(Context context, FutureCallback<JsonObject> callback){


        if (PrefsHelper.getDateRefresh(context, AppKeys.guidaDateRefresh) != 0) {
            Realm realm = Realm.getDefaultInstance();
            final RealmResults<Calciatore> mockCalciatori = realm.where(Calciatore.class).findAll();
            boolean isCalciatoriEmpty = mockCalciatori.isEmpty();
            final RealmResults<Calendario> mockCalendario = realm.where(Calendario.class).findAll();
            boolean isCalendarioEmpty = mockCalendario.isEmpty();
            final RealmResults<Articoli> mockArticoli = realm.where(Articoli.class).findAll();
            boolean isArticoliEmpty = mockArticoli.isEmpty();
            final RealmResults<Squadre> mockSquadre = realm.where(Squadre.class).findAll();
            boolean isSquadreEmpty = mockSquadre.isEmpty();
            // The Realm is closed after the emptiness flags are read and before the network call
            // starts, so no Realm instance is held while the request runs.
            realm.close();

            if(isCalciatoriEmpty || isCalendarioEmpty || isArticoliEmpty || isSquadreEmpty) {
                PrefsHelper.setDateRefresh(context, AppKeys.guidaDateRefresh, 0L);
            }

        }


        Ion.with(context).load(HTTP_METHOD_GET, apiUrlConfig(context, AppKeys.guida)).noCache()
                .setHeader(AppKeys.contentType, "application/json")
                .setHeader(AppKeys.appKey, AppUtils.getSignatureHash(context))
                .setHeader(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(context, AppKeys.guidaDateRefresh)).asJsonObject()
                .setCallback(callback);
    }

    /**
     * get() blocks the calling thread, so this must run off the main thread, as it does from
     * AsynkUpdateContent.doInBackground. The key serves both as the endpoint name and as the
     * selector for which refresh date to send.
     */
    public static JsonObject getUpdateContentSynk(Context mContext, String  chiave_updateUrlPerRecuperare){

        String chiave_api;
        JsonObject response = null;

        chiave_api = PrefsHelper.getString(mContext, AppKeys.host)+"v2/"+chiave_updateUrlPerRecuperare;

        try {

            response = Ion.with(mContext).load(HTTP_METHOD_GET, chiave_api).noCache()
                    .setHeader(AppKeys.contentType, "application/json")
                    .setHeader(AppKeys.appKey, AppUtils.getSignatureHash(mContext))
                    .setHeader(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(mContext, getRefreshNameConstantByMethod(chiave_updateUrlPerRecuperare))).asJsonObject()
                    .get();

        } catch (InterruptedException e) {
            e.printStackTrace();
            // Keeps the interrupt for the worker thread's own checks.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // The response is null when the thread was interrupted or the request failed.
        return response;
    }

    /**
     * Maps a section key, in any case, to the preference name that holds its last refresh date; a
     * key that matches none of the branches yields an empty name.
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

    /**
     * Unlike guidaRequest, this request does not call noCache, and it reads its refresh date under
     * the AppKeys.update name.
     */
    public static void checkNeedUpdate(Context context, FutureCallback<JsonObject> callback){
        Log.w("CheckUpdates", "start call");
        String url= PrefsHelper.getString(context, AppKeys.host)+"v2/"+AppKeys.update;

        Ion.with(context).load(HTTP_METHOD_GET, url).setHeader(AppKeys.contentType, "application/json")
                .setHeader(AppKeys.appKey, AppUtils.getSignatureHash(context))
                .setHeader(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(context, AppKeys.update)).asJsonObject()


                .setCallback(callback);
    }


    public static void gridKeeperRequest(Context context, FutureCallback<JsonObject> callback){


        Ion.with(context).load(HTTP_METHOD_GET, apiUrlConfig(context, AppKeys.griglia))
                .setHeader(AppKeys.contentType, "application/json")
                .setHeader(AppKeys.appKey, AppUtils.getSignatureHash(context))
                .setHeader(AppKeys.dateRefresh, "" + PrefsHelper.getDateRefresh(context, AppKeys.gridKeeperDateRefresh)).asJsonObject()
                .setCallback(callback);
    }

    /**
     * Targets the URL stored in app metadata under checkKey rather than the host preference, and
     * always sends a refresh date of 0.
     */
    public static void checkVersionRequest(Context context, FutureCallback<JsonObject> callback) {

        Log.w("CHECKVERSION", "chiamata");

        JsonObject json = new JsonObject();
        json.addProperty("version", AppUtils.getAppVersionCode(context));
        json.addProperty("client", "android");

        Ion.with(context).load(HTTP_METHOD_GET, AppUtils.getMetaDataString(context, AppKeys.checkKey)).noCache()
                .setHeader(AppKeys.contentType, "application/json")
                .setHeader(AppKeys.appKey, AppUtils.getSignatureHash(context))
                .setHeader(AppKeys.dateRefresh, "" + 0).asJsonObject()
                .setCallback(callback);

    }


    /**
     * Registers the device with a PUT to the devices endpoint. The JSON body carries the device
     * id, the token, a fixed market of "0" and the device model, or "unknow-type" when the model
     * is blank.
     */
    public static void sendGcmTokenToServer(Context context, String androidId, String token, FutureCallback<JsonObject> callback){
        //dati nel body
        JsonObject json = new JsonObject();
        json.addProperty("device_id", androidId);
        json.addProperty("device_market", "0");
        json.addProperty("device_token", token);
        json.addProperty("device_type", AppUtils.isBlankOrNull(Build.MODEL) ? "unknow-type" : Build.MODEL);

        Ion.with(context).load(HTTP_METHOD_PUT, apiUrlConfig(context, AppKeys.devices))
                .setHeader(AppKeys.contentType, "application/json")
                .setHeader(AppKeys.appKey, AppUtils.getSignatureHash(context))
                .setHeader(AppKeys.dateRefresh, "" + 0)
                .setJsonObjectBody(json).asJsonObject()
                .setCallback(callback);



    }

    /**
     * Sends no body, and its app key header comes from the serviceKey metadata value instead of
     * the signature hash used by the other requests.
     */
    public static void deleteGcmTokenFromServer(Context context, FutureCallback<JsonObject> callback){


        Ion.with(context).load(HTTP_METHOD_DELETE, apiUrlConfig(context, AppKeys.devices))
                .setHeader(AppKeys.contentType, "application/json")
                .setHeader(AppKeys.appKey, AppUtils.getMetaDataString(context, AppKeys.serviceKey))
                .setHeader(AppKeys.dateRefresh, "" + 0).asJsonObject()
                .setCallback(callback);

    }

    /**
     * No separator is added before "v2/", so the host preference must end with a slash; for
     * example, a host ending in "/api/" with "squadre" gives ".../api/v2/squadre".
     */
    private static String apiUrlConfig(Context context, String apiMethodName) {
        String chiave_api = PrefsHelper.getString(context, AppKeys.host);
        return chiave_api + "v2/" + apiMethodName;
    }

}
