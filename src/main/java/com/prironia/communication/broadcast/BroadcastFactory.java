package com.prironia.communication.broadcast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.prironia.utils.SupportLog;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func2;

/**
 * Contains factory methods to create {@link Observable}s that respond to broadcasts.
 */
public final class BroadcastFactory {
	/**
	 * Create an Observable that responds to local broadcasts from the COW with a given action.
	 * The given intent is handed to the observable as the request broadcast.
	 */
	public static <T> Observable<T> continuousCowRequest(Context context, String action, Intent intent,
	                                        Func2<Context, Intent, T> mapReceivedEvent) {
		// The singleton list gives exactly one action to filter on. The intent is sent as the
		// request broadcast.
		LocalBroadcastObservable<T> localBroadcastObservable = new LocalBroadcastObservable<>(
				context, SupportLog.Scope.COW, intent, Collections.singletonList(action), mapReceivedEvent
		);
		// Not shared, so every subscriber registers its own receiver and sends its own request.
		return Observable.create(localBroadcastObservable);
	}

	/**
	 * Create an Observable that responds to local broadcasts from the COW with a given action.
	 * No request broadcast is sent.
	 * <p>The scope of the observable is the COW ({@link SupportLog.Scope#COW}).
	 */
	public static <T> Observable<T> cowListener(Context context, String action, Func2<Context, Intent, T> mapBroadcastIntent) {
		// A null broadcast means the observable only listens and never sends.
		LocalBroadcastObservable<T> localBroadcastObservable = new LocalBroadcastObservable<>(
				context, SupportLog.Scope.COW, null, Collections.singletonList(action),
				mapBroadcastIntent);
		return Observable.create(localBroadcastObservable);
	}

	/**
	 * Create a Single that sends a broadcast for the COW and responds to local broadcasts
	 * with one of the given actions.
	 */
	public static <T> Single<T> cowRequest(Context context, List<String> actions, Intent intent,
	                                                    Func2<Context, Intent, T> mapReceivedEvent) {
		LocalBroadcastSingle<T> localBroadcastSingle = new LocalBroadcastSingle<>(
				context, SupportLog.Scope.COW, intent, actions, mapReceivedEvent
		);
		// Each subscription sends the request and completes with the first matching broadcast for
		// any of the actions.
		return Single.a(localBroadcastSingle);
	}

	/**
	 * Create an Observable that emits true/false on network connectivity changes.
	 * Connectivity can mean the state on any interface, including Ethernet or cellular.
	 * <p><b>Important</b>: The returned {@link Observable} is shared. This ensures only a single
	 * {@link android.content.BroadcastReceiver} is created.
	 */
	public static Observable<Boolean> fromNetworkConnectivity(Context context) {
		final String action = ConnectivityManager.CONNECTIVITY_ACTION;
		// The extra defaults to false when it is missing, so such a broadcast counts as connected.
		final Func2<Context, Intent, Boolean> mapToConnected = (receivedContext, intent) -> !intent
				.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		GlobalBroadcastObservable<Boolean> networkConnectivityObservable = new GlobalBroadcastObservable<>(context, action, mapToConnected);
		// created broadcast receiver and intent filters. They won't change. There is no need for
		// each subscriber to create their own.
		return Observable.create(networkConnectivityObservable)
				.share();
	}
}
