/*
 * Holds shared string keys, plus one request code and an hour length in milliseconds, referenced
 * by name from the rest of the app.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

public class AppKeys {

    /**
     * Fields are public static but not final, so any code can reassign them at run time and later
     * readers would see the new text.
     */
    public static String serviceKey = "lanrirel.service.key";
    public static String checkKey = "lanrirel.check.key";
    public static String host = "host";
    public static String version = "version";
    public static String appKey = "app_key";
    public static String contentType = "Content-Type";
    public static String dateRefresh = "date_refresh";
    /**
     * guidaDateRefresh and gridKeeperDateRefresh are removed as raw keys by
     * PrefsHelper.clearRefreshData, separately from the DATE_REFRESH_-prefixed entries it also
     * clears.
     */
    public static String guidaDateRefresh = "guida_date_refresh";
    public static String articoliDateRefresh = "articoli_date_refresh";
    public static String squadreDateRefresh = "squadre_date_refresh";
    public static String calciatoriDateRefresh = "calciataori_date_refresh";
    public static String calendarioDateRefresh = "calendario_date_refresh";
    public static String gridKeeperDateRefresh = "grid_keeper_date_refresh";
    public static String main = "main";
    public static String urlImgArticoli = "url_img_articoli";
    public static String urlImgCalciatori = "url_img_calciatori";
    public static String urlImgCalciatoriGrande = "url_img_calciatori_grande";
    public static String urlImgSquadre = "url_img_squadre";
    public static String showModificaRuoli = "show_modifica_ruoli";
    public static String stagioneCorrente = "stagione_corrente";
    public static String idKey = "id";
    public static String giornata = "giornata";
    public static String calciatoriList = "calciatori_list";
    public static String typeCalciatore = "type_calciatore";
    public static String showStarredPlayer = "show_starred_player";
    public static String typeData = "type_data";
    public static String url = "url";
    public static String nome = "nome";
    public static String simpleArticle = "simple_article";
    public static String check = "check";
    public static String guida = "guida";
    public static String griglia = "griglia";
    public static String devices = "devices";
    public static String update = "update";
    public static int requestCode = 9001;
    /**
     * 1000 * 60 * 60 is computed in int arithmetic as 3,600,000, well within int range, and then
     * widened to long.
     */
    public static long oneHourMillis = 1000 * 60 * 60;
    public static String cappingInterval = "capping_interval";
    public static String giornataAttuale = "giornata_attuale";
    public static String numScreenAdv = "num_screen_adv";
}
