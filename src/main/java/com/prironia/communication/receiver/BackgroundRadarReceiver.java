/*
 * Forwards each received broadcast to RadarPushService by copying all of the incoming intent's
 * extras into a new explicit service intent and passing it to startWakefulService.
 */
package com.prironia.communication.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.b.r;

import com.prironia.communication.service.RadarPushService;

public class BackgroundRadarReceiver extends r {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, RadarPushService.class);
        service.putExtras(intent);
        startWakefulService(context, service);
    }
}
