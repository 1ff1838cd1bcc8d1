/*
 * Static Android helpers covering API-level checks, blank-string tests, dp-to-pixel conversion,
 * package metadata and signing-certificate hashing, tablet detection, Play Services and network
 * checks, and snackbar display. Each method takes the Context it needs and keeps no state between
 * calls. The static initializer fills the suffix map and the log tag once. Package lookup failures
 * are handled differently per method: the version code lookup rethrows, the metadata lookup
 * returns null, and the signature hash logs and returns what it has.
 */
package org.calderel.mobile.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import it.lanrirel.guida_asta_fantagazzetta.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AppUtils {

    public static final UtilityException exceptionInstance = new UtilityException();

    /**
     * Keys ascend from 1,000 to 10^18, one factor of 1,000 per step, each mapped to its unit
     * letter; TreeMap keeps them sorted for navigation by value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    private static final String TAG;

    static {
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
        TAG = AppUtils.class.getName();
    }

    public static boolean isAtLeastApi16() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isAtLeastApi19() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Null, whitespace-only text and the word "null" in any case all count as blank, so "  " and
     * "NULL" return true while " x " returns false.
     */
    public static boolean isBlankOrNull(String aString) {
        if (aString == null)
            return true;

        return aString.trim().length() == 0 || aString.equalsIgnoreCase("null");
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.0, so 5, while 10 dp gives 15.5, so 15.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Float.valueOf(dp * density + 0.5f).intValue();
    }

    /**
     * NameNotFoundException for the app's own package becomes an unchecked RuntimeException, so
     * callers always get a real version code or an exception.
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * True only when the is_tablet resource flag is set and the masked screen size class is large
     * or above.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getBoolean(R.bool.is_tablet)
                && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * Reads a string from the app's manifest meta-data. It returns null when the package lookup
     * fails or the key is absent.
     */
    public static String getMetaDataString(Context context, String name){

        String value = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),  PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            value = aBundle.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            //do nothing
        }
        return value;

    }

    /**
     * Returns the URL-safe Base64 SHA-1 digest of the signing certificate. With several
     * signatures, each pass overwrites sign, so the last one wins. On an exception the result is
     * whatever was set before, possibly the empty string. The final replace strips the line break
     * that the encoder adds without NO_WRAP.
     */
    public static String getSignatureHash(Context context){

        String sign="";
        try {

            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {

                MessageDigest md = MessageDigest.getInstance("SHA1");


                md.update(signature.toByteArray());
                sign = Base64.encodeToString(md.digest(), Base64.URL_SAFE);

            }

        } catch (PackageManager.NameNotFoundException e) {

            Log.e("name not found", e.toString());

        }
        catch (NoSuchAlgorithmException e) {

            Log.e("no such an algorithm", e.toString());

        } catch (Exception e) {

            Log.e("exception", e.toString());

        }

        return sign.replace("\n","");
    }

    public static void showSnackbar(View view, String text, String action_text, int duration, View.OnClickListener onclick_listener) {
        Snackbar.make(view, text, duration)
                .setAction(action_text, onclick_listener)
                .show();
    }

    /**
     * Returns true only on SUCCESS. A recoverable error shows the library's resolution dialog,
     * which needs context to be an Activity because of the cast, with request code 1000. An
     * unrecoverable error shows a long toast. Both paths return false.
     */
    public static boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context, 1000).show();
            } else {
                Toast.makeText(context.getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
            }
            return false;
        }
        return true;
    }

    /**
     * No active network, or one that is neither connected nor connecting, yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Reached only through the shared exceptionInstance field.
     */
    private static final class UtilityException extends RuntimeException {

        private static final long serialVersionUID = 1L;

    }
}
