/*
 * Asks Google Cloud Messaging for the type of each received broadcast and rebroadcasts only
 * regular "gcm" messages, with their extras, under a fixed action. Delivery is limited to
 * receivers holding the given permission.
 */
package net.syvodor.cloudmessaging.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent originalIntent) {
        String messageType = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(context).getMessageType(originalIntent);

        // only regular "gcm" messages are forwarded
        if ("gcm".equals(messageType)) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("net.syvodor.intent.action.CLOUD_MESSAGE_RECEIVED");
            serviceIntent.putExtras(originalIntent.getExtras());
            context.sendBroadcast(serviceIntent, "com.prironia.permission.BROADCAST");
        }
    }
}
