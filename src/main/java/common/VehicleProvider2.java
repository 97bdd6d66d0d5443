package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import de.sysalio.odm.techonlysdk.components.listener.ResultListener;

/**
 * Tells the SDK when the phone's clock is set, so that the time offset to the vehicle is
 * synchronized again. The receiver is registered while a vehicle is connected.
 */
public class VehicleProvider2 {
    private BroadcastReceiver receiver;

    public synchronized void registerTimeChangeListener(Context context, ResultListener<Void> listener) {
        unregisterTimeChangeListener(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onResult(null);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_CHANGED));
    }

    public synchronized void unregisterTimeChangeListener(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
