package com.prironia.communication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prironia.model.GcmRadarMessage;
import com.prironia.utils.LogUtil;
import com.google.android.gms.gcm.b_2;
import com.google.b.k;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    private static final String MESSAGE_TYPE_GCM = "gcm";
    private static final String ARG_DATA = "data";

    private static final String PERMISSION_BROADCAST = "com.prironia.permission.BROADCAST";
    public static final String EXTRA_RADAR = "com.prironia.EXTRA_GCM_RADAR_MESSAGE";

    private static final k gson = new k();

    @Override
    public void onReceive(Context context, Intent intent) {

        // A socket error message, for example, if you sent an invalid message can be sent
        // through the callback. Various other messages can be received from GCM.
        String messageType = b_2.a(context).a(intent);
        // Non-data messages such as send errors or deletions are ignored.
        if (MESSAGE_TYPE_GCM.equals(messageType)) {
            Intent receiverIntent = new Intent("com.prironia.action.RADAR");
            // Assumes the intent carries extras when the type is the data type.
            String message = intent.getExtras().getString(ARG_DATA);
            // Empty or missing payloads produce no broadcast.
            if (!TextUtils.isEmpty(message)) {
                LogUtil.d("Got radar: " + message);
                // Parses the JSON before broadcasting; malformed JSON throws here.
                receiverIntent.putExtra(EXTRA_RADAR, gson.a(message, GcmRadarMessage.class));

                // only receivers holding the permission get the broadcast
                context.sendOrderedBroadcast(receiverIntent, PERMISSION_BROADCAST);
            }
        }
    }
}
