package com.teltanor.fdcr.race;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers this install for push messages with Google Cloud Messaging.
 */
public class MyCustomGCM {

    private static final String TAG = "MyCustomGCM";

    /**
     * Registration talks to the network, so it runs off the UI thread. The registration id is
     * logged with the app's code and name.
     */
    public static void myGCM(Context context, final String appCode, final String appName) {
        final Context appContext = context.getApplicationContext();
        final String senderId = appContext.getString(R.string.gcm_sender_id);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String regId = GoogleCloudMessaging.getInstance(appContext).register(senderId);
                    Log.i(TAG, appCode + " (" + appName + ") registered: " + regId);
                } catch (IOException e) {
                    Log.e(TAG, appCode + " (" + appName + ") registration failed", e);
                }
                return null;
            }
        }.execute();
    }
}
