// Stand-in for Google Play services GCM (com.google.android.gms.gcm.GoogleCloudMessaging): the
// push service must not be contacted, so register returns a token made on this device (a random
// UUID kept in the stand-in's own preferences until unregister).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String PREFS = "gcm_stand_in";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Sender IDs are ignored, so any list gives the same stored token, and nothing here throws the
     * declared IOException.
     */
    public synchronized String register(String... senderIds) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public synchronized void unregister() throws IOException {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).apply();
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
