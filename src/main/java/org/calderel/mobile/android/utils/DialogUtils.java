/*
 * Shows a MaterialDialog whose content is rendered from an HTML string, with button labels taken
 * from string resources. A resource id of -1 means none: the positive button then falls back to
 * the platform OK label and the negative button is left out. The short overload uses both defaults
 * and makes the dialog non-cancelable.
 */
package org.calderel.mobile.android.utils;

import android.content.Context;
import android.text.Html;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    public static void showHtmlDialog(Context context, String html, boolean cancelable, int resIdPositive, int resIdNegative, MaterialDialog.ButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(Html.fromHtml(html));

        if (resIdPositive != -1)
            builder.positiveText(context.getResources().getString(resIdPositive));
        else
            builder.positiveText(context.getResources().getString(android.R.string.ok));

        if (resIdNegative != -1)
            builder.negativeText(context.getResources().getString(resIdNegative));

        builder.cancelable(cancelable);
        if (callback != null)
            builder.callback(callback);

        builder.show();
    }

    public static void showHtmlDialog(Context context, String html, MaterialDialog.ButtonCallback callback) {
        showHtmlDialog(context, html, false, -1, -1, callback);
    }

}
