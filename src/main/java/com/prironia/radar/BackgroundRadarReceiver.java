/*
 * Relays each received broadcast to RadarPushService by copying all of its extras into a new
 * explicit intent, then starts that service through the wakeful helper.
 */
package com.prironia.radar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Forwards background radar push broadcasts to {@link RadarPushService}.
 */
public class BackgroundRadarReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent radarPushIntent = new Intent(context, RadarPushService.class);
        radarPushIntent.putExtras(intent);
        startWakefulService(context, radarPushIntent);
    }
}
