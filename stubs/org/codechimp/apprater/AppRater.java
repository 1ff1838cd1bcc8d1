// Stand-in for the AppRater library (org.codechimp.apprater.AppRater): counts launches in its own
// preferences and, from the 7th launch, asks for a store rating. The theme choice does nothing.
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class AppRater {

    private static final String PREFS = "apprater";
    private static final String KEY_LAUNCHES = "launch_count";
    private static final String KEY_NEXT_PROMPT = "next_prompt";
    private static final String KEY_DONT_SHOW = "dont_show_again";
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    private static int launchesForRemindLater = LAUNCHES_UNTIL_PROMPT;
    private static boolean neverButtonVisible = true;
    private static boolean cancelable = true;

    private AppRater() {
    }

    /**
     * Counts launches only, unlike the library, which also waits a number of days after the first
     * launch before asking.
     */
    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONT_SHOW, false)) {
            return;
        }
        long launches = prefs.getLong(KEY_LAUNCHES, 0) + 1;
        prefs.edit().putLong(KEY_LAUNCHES, launches).apply();

        if (launches >= prefs.getLong(KEY_NEXT_PROMPT, LAUNCHES_UNTIL_PROMPT)) {
            showRateDialog(context, prefs, launches);
        }
    }

    /**
     * Does nothing here, unlike the library, where it gives the rate dialog a light theme.
     */
    public static void setLightTheme() {
    }

    public static void setNumLaunchesForRemindLater(int launches) {
        launchesForRemindLater = launches;
    }

    public static void setDontRemindButtonVisible(boolean visible) {
        neverButtonVisible = visible;
    }

    public static void setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs, final long launches) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    prefs.edit().putLong(KEY_NEXT_PROMPT, launches + launchesForRemindLater).apply();
                    return;
                }
                prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Ti piace l'app?")
                .setMessage("Se ti piace, lascia una valutazione sullo store. Bastano pochi secondi!")
                .setPositiveButton("Valuta", listener)
                .setNeutralButton("Più tardi", listener)
                .setCancelable(cancelable);
        if (neverButtonVisible) {
            builder.setNegativeButton("No, grazie", listener);
        }
        builder.show();
    }
}
