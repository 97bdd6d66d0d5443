// Stand-in for Google Cloud Messaging's client (play-services-gcm, not served): the type of a
// message that GCM's RECEIVE broadcast delivers, read from the broadcast itself.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * The message type of a RECEIVE broadcast ("gcm" when it names none), null for any other intent.
     */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
