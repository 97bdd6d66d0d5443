package com.prironia.communication.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.l;

import com.prironia.rx.operators.OnSubscribeBroadcast;
import com.prironia.utils.SupportLog;

import java.util.List;

import rx.functions.Func2;

/**
 * Variant that keeps both the request and its replies inside the app's process through the local
 * broadcast manager.
 */
class LocalBroadcastObservable<T> extends OnSubscribeBroadcast<T> {

    private final l localBroadcastManager;

    /**
     * @param context the context to get the local broadcast manager
     * @param moduleName the scope of the broadcasts
     * @param broadcast the broadcast to send, may be null
     * @param actions the action to filter broadcasts by
     * @param mapBroadcastIntent mapping the received broadcast into the data type
     */
    LocalBroadcastObservable(Context context, SupportLog.Scope moduleName,
                                    Intent broadcast, List<String> actions, Func2<Context, Intent, T> mapBroadcastIntent) {
        super(actions, mapBroadcastIntent, broadcast, moduleName);
        // Obtained once per observable, so all subscriptions of this instance use the same
        // manager.
        localBroadcastManager = l.a(context);
    }

    @Override
    protected void registerReceiver(BroadcastReceiver requestReceiver, IntentFilter intentFilter) {
        //noinspection ConstantConditions
        localBroadcastManager.a(requestReceiver, intentFilter);
    }

    @Override
    protected void sendBroadcast(Intent broadcast) {
        // Only receivers registered with the same local manager see this broadcast.
        localBroadcastManager.a(broadcast);
    }

    @Override
    protected void unregisterReceiver(BroadcastReceiver requestReceiver) {
        //noinspection ConstantConditions
        localBroadcastManager.a(requestReceiver);
    }
}
