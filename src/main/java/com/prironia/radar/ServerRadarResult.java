/*
 * Listens for radar broadcasts while its activity is started and turns each one into feedback for
 * the user. onStart registers the receiver and onStop unregisters it, so the two calls must be
 * paired on the same activity. The receiver clears the radar notification and reads the radar
 * message extra. It then stops the ordered broadcast, shows a toast and, if a vehicle was found,
 * opens the vehicle screen. Finally it asks ServerRadarManager to reload radars from the server.
 */
package com.prironia.radar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.prironia.communication.notifications.NotificationUtil;
import com.prironia.model.CloudMessagingRadarMessage;
import com.prironia.model.InputVehicle;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.ToastWrapper;

public class ServerRadarResult {

    private final Activity activity;
    private final ServerRadarManager serverRadarManager;
    /**
     * This receiver is created during field initialization, before the constructor body runs. The
     * anonymous receiver reads activity and serverRadarManager only when a broadcast arrives, and
     * by then both are set.
     */
    private final BroadcastReceiver radarReceiver = createRadarReceiver();

    public ServerRadarResult(Activity activity, ServerRadarManager serverRadarManager) {
        this.activity = activity;
        this.serverRadarManager = serverRadarManager;
    }

    public void onStart() {
        IntentFilter filter = new IntentFilter();
        // The priority comes from an integer resource. For ordered broadcasts, a higher value lets
        // this receiver run before lower-priority receivers, which abortBroadcast then cuts off.
        filter.setPriority(activity.getResources().getInteger(2131558421));
        filter.addAction("com.prironia.action.RADAR");
        // The overload that takes export flags exists from Android 13 (TIRAMISU). With
        // RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered to this receiver.
        // Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(radarReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(radarReceiver, filter);
        }
    }

    public void onStop() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered,
        // for example when onStart was never called.
        activity.unregisterReceiver(radarReceiver);
    }

    private BroadcastReceiver createRadarReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The notification is removed before the message is checked, so even a message
                // without an id clears it.
                NotificationUtil.removeRadarNotification(activity);

                CloudMessagingRadarMessage radarMessage = intent.getParcelableExtra("com.prironia.EXTRA_CM_RADAR_MESSAGE");
                // A message with no id is logged and returned from before abortBroadcast, so the
                // broadcast still continues to lower-priority receivers.
                if (radarMessage.id == null) {
                    LogWrapper.e("radarMessage.id is null");
                    return;
                }

                abortBroadcast();

                // The toast text comes from one of two string resources, chosen by whether a
                // vehicle was found. The refresh below runs in both cases.
                if (radarMessage.radarFoundVehicle()) {
                    ToastWrapper.liveToastLong(activity, 2131296684);
                    Intent showVehicleIntent = createShowVehicleIntent(radarMessage);
                    activity.startActivity(showVehicleIntent);
                } else {
                    ToastWrapper.liveToastLong(activity, 2131296681);
                }

                serverRadarManager.refreshRadarsFromServer();
            }
        };
    }

    private Intent createShowVehicleIntent(CloudMessagingRadarMessage radarMessage) {
        Intent showVehicleIntent = new Intent("com.prironia.intent.action.SHOW_VEHICLE");
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed rather than stacking another copy.
        showVehicleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        InputVehicle.addToIntent(showVehicleIntent, InputVehicle.fromCmMessage(radarMessage));
        return showVehicleIntent;
    }

}
