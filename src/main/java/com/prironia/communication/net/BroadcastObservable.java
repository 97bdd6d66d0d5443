/*
 * Turns Android connectivity-change broadcasts into a stream of booleans. fromNetworkConnectivity
 * builds an instance for the connectivity action and wraps it through c_2. Each subscription runs
 * call, which registers a receiver that pushes a fresh connectivity check on every matching
 * broadcast. The receiver is unregistered when the subscription is released, with the unregister
 * step routed through unsubscribeInUiThread.
 */
package com.prironia.communication.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.prironia.utils.connection.ConnectionUtils;

import rx.aa;
import rx.c.a_2;
import rx.c_2;
import rx.i.h;
import rx.p;
import rx.x;
import rx.z;

class BroadcastObservable implements p<Boolean> {

    private final String action;

    final Context context;

    private BroadcastObservable(Context context, String action) {
        this.context = context;
        this.action = action;
    }


    static c_2<Boolean> fromNetworkConnectivity(Context context) {
        return c_2.a(new BroadcastObservable(context, ConnectivityManager.CONNECTIVITY_ACTION))
                  .g();
    }

    private static aa unsubscribeInUiThread(a_2 unsubscribe) {
        return h.a(() -> {
            // On the main thread the unregister runs at once; otherwise it is scheduled on a
            // worker, and the worker is unsubscribed right after running it so it is not left
            // open.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                unsubscribe.call();
            } else {
                x inner = rx.a.b.a_2.a().createWorker();
                inner.schedule(() -> {
                    unsubscribe.call();
                    inner.unsubscribe();
                });
            }
        });
    }

    @Override
    public void call(z<? super Boolean> subscriber) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent's contents are ignored; connectivity is queried afresh using the
                // stored outer context, not the context passed to onReceive.
                boolean connectedToInternet = ConnectionUtils.isConnectedToInternet(
                        BroadcastObservable.this.context);
                subscriber.onNext(connectedToInternet);
            }
        };

        context.registerReceiver(receiver, new IntentFilter(action));

        subscriber.add(unsubscribeInUiThread(() -> context.unregisterReceiver(receiver)));
    }
}
