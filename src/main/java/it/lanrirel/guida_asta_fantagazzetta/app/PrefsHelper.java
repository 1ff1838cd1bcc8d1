/*
 * Reads and writes the app's settings in one private SharedPreferences file, with one static
 * method per setting. The settings are flags for init, premium, mantra and popups, refresh
 * timestamps per key, saved version numbers and free-form strings. Every write builds an editor
 * and calls commit, which writes synchronously, so a value is stored when the setter returns.
 * Defaults stand in for missing keys: false, 0 or null, except the two consume flags, which start
 * true and flip to false on first read.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class PrefsHelper {

    /**
     * Uses the Package object's string form rather than getName(), unlike the keys below; every
     * method opens this same file, so changing the name would leave existing settings unfound.
     */
    protected static final String prefsName = R.class.getPackage() + ".prefs.setting";

    /**
     * Keys below are built from this class's package name plus a fixed suffix, so they are the
     * same on each run.
     */
    private static final String initOkKey = PrefsHelper.class.getPackage().getName() + ".application.init.ok";
    private static final String starredPlayerPrefix = PrefsHelper.class.getPackage().getName() + ".player.starred.";
    private static final String premiumActiveKey = PrefsHelper.class.getPackage().getName() + ".premium.active";
    private static final String mantraActiveKey = PrefsHelper.class.getPackage().getName() + ".mantra.active";
    private static final String premiumActiveCheckKey = PrefsHelper.class.getPackage().getName() + ".premium.active.check";
    public static final String interstitialLastShowKey = PrefsHelper.class.getPackage().getName() +  "interstitial.last.show";
    public static final String premiumPopupShowKey = PrefsHelper.class.getPackage().getName() +  "premium.popup.show";
    public static final String lastUpdateValueKey = PrefsHelper.class.getPackage().getName() +  "last.update.value";
    private static final String tag = PrefsHelper.class.getName();

    /**
     * On a fresh install the flag is absent, so the default true is returned and false is stored;
     * every later call returns false. clearRefreshData does not remove this key, so it stays false
     * after that reset too.
     */
    public static boolean consumeAppInitReset(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        boolean appInitReset = settings.getBoolean("reset.application.init", true);

        if(appInitReset) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("reset.application.init", false);
            editor.commit();
        }

        return appInitReset;
    }


    public static void saveString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        // null when the key is absent.
        return getStringWithDefault(context, key, null);
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
        String result = settings.getString(key, defaultValue);
        return result;
    }

    public static long getLastUpdateValue(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // 0 if setLastUpdateValue has never run.
        return settings.getLong(lastUpdateValueKey, 0);
    }

    public static void setLastUpdateValue(Context context, long value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(lastUpdateValueKey, value);
        editor.commit();
    }

    public static void setPremiumActive(Context context, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(premiumActiveKey, value);
        editor.commit();
    }

    public static boolean isPremiumActive(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getBoolean(premiumActiveKey, false);
    }

    public static void setMantraActive(Context context, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(mantraActiveKey, value);
        editor.commit();
    }

    public static boolean isMantraActive(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getBoolean(mantraActiveKey, false);
    }

    /**
     * Reads under "DATE_REFRESH_" plus key; for example key squadre_date_refresh is stored as
     * DATE_REFRESH_squadre_date_refresh. Returns 0 if the entry is missing or if reading throws,
     * such as when a non-long value sits under that name.
     */
    public static long getDateRefresh(Context context, String key) {
        long l = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
            l = settings.getLong("DATE_REFRESH_" + key, 0);
        } catch (Exception e) {
            Log.e(tag, String.valueOf(e.getCause()));
        }
        return l;
    }

    /**
     * Drops the init flag, every DATE_REFRESH_ entry written by setDateRefresh, and the two
     * unprefixed AppKeys entries. Removals are queued on the editor and applied together at the
     * single commit, so the map from getAll is only read, never changed.
     */
    public static void clearRefreshData(Context context) {
        Log.e("version", " reset date refresh and delete shared");
        SharedPreferences settings = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(initOkKey);
        for (String key : settings.getAll().keySet())
            if (key.startsWith("DATE_REFRESH_"))
                editor.remove(key);
        editor.remove(AppKeys.guidaDateRefresh);
        editor.remove(AppKeys.gridKeeperDateRefresh);
        editor.commit();
    }

    // Returns true only the first time, unless premium is already active
    public static boolean consumePremiumPopupShow(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Worked cases: a first call with premium off stores false and returns true. A first call
        // with premium on also stores false but returns false. Any later call returns false,
        // whatever the premium state.
        boolean premiumPopupShow = settings.getBoolean(premiumPopupShowKey, true);

        if(premiumPopupShow) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(premiumPopupShowKey, false);
            editor.commit();
            if(isPremiumActive(context))
                return false;
        }

        return premiumPopupShow;
    }

    /**
     * Only presence is checked, so any value under prefix plus name counts as starred, even false;
     * names must match exactly, case included.
     */
    public static boolean isPlayerStarred(Context context, String nomeCalciatore) {
        SharedPreferences settings = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
        return settings.contains(starredPlayerPrefix + nomeCalciatore);
    }

    public static void setDateRefresh(Context context, String key, long l) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Same DATE_REFRESH_ prefix as getDateRefresh and clearRefreshData, so all three agree
            // on where a timestamp lives.
            editor.putLong("DATE_REFRESH_" + key, l);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public static void markAppInitialized(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(initOkKey, true);
        editor.commit();
    }

    public static boolean isAppInitialized(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getBoolean(initOkKey, false);
    }

    public static void setInterstitialLastShow(Context context, long value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(interstitialLastShowKey, value);
        editor.commit();
    }

    /**
     * Stores false rather than removing the key; isAppInitialized gives false either way.
     */
    public static void clearAppInitialized(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(initOkKey, false);
        editor.commit();
    }

    public static int getSavedVersion(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // 0 when no version has been saved.
        return settings.getInt("version_saved", 0);
    }

    public static void setSavedVersion(Context context, int newVersion) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("version_saved", newVersion);
        editor.commit();
    }
}
