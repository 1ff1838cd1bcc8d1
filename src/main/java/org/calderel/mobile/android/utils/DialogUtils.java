package org.calderel.mobile.android.utils;

import android.content.Context;
import android.text.Html;

import com.afollestad.materialdialogs.h;

public class DialogUtils {

    public static void showHtmlDialog(Context context, String html, boolean cancelable, int resIdPositive, int resIdNegative, h.b callback) {
        h.a_2 builder = new h.a_2(context);
        builder.b(Html.fromHtml(html));

        // -1 means no custom label. The positive button then falls back to the platform OK string,
        // while a negative of -1 sets no negative label at all.
        if (resIdPositive != -1)
            builder.c(context.getResources().getString(resIdPositive));
        else
            builder.c(context.getResources().getString(android.R.string.ok));

        if (resIdNegative != -1)
            builder.d(context.getResources().getString(resIdNegative));

        builder.a(cancelable);
        if (callback != null)
            builder.a(callback);

        builder.c();
    }

    public static void showHtmlDialog(Context context, String html, h.b callback) {
        // Not cancelable, OK button only, no negative button.
        showHtmlDialog(context, html, false, -1, -1, callback);
    }

}
