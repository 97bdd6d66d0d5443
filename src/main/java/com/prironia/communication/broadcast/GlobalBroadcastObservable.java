package com.prironia.communication.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prironia.rx.operators.OnSubscribeBroadcast;

import java.util.Collections;

import rx.functions.Func2;

/**
 * A broadcast observable that uses the context to register and unregister the broadcast receiver.
 * @param <T> emitted data type
 *
 * @see LocalBroadcastObservable
 */
class GlobalBroadcastObservable<T> extends OnSubscribeBroadcast<T> {

	/**
	 * Receivers are registered on this context system-wide, so it has to outlive the subscription
	 * in order to unregister.
	 */
	private final Context context;

	/**
	 * @param context the context to register and unregister the broadcast receiver
	 * @param action the action
	 * @param mapBroadcastIntent mapping the received broadcast into the data type
	 */
	GlobalBroadcastObservable(Context context, String action,
	                                 Func2<Context, Intent, T> mapBroadcastIntent) {
		// Sends no request broadcast and passes no log scope, unlike the local variants.
		super(Collections.singletonList(action), mapBroadcastIntent);
		this.context = context;
	}

	@Override
	protected void registerReceiver(BroadcastReceiver requestReceiver, IntentFilter intentFilter) {
		// Global registration also receives system broadcasts such as connectivity changes, which
		// the local manager never delivers.
		context.registerReceiver(requestReceiver, intentFilter);
	}

	@Override
	protected void sendBroadcast(Intent broadcast) {
		context.sendBroadcast(broadcast);
	}

	@Override
	protected void unregisterReceiver(BroadcastReceiver requestReceiver) {
		context.unregisterReceiver(requestReceiver);
	}
}
