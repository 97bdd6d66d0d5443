/*
 * Process-wide AnalyticsConnector that forwards calls to an AnalyticsBridge, but only after they
 * pass boolean gates from a_2. getInstance builds the single instance under double-checked locking
 * on a volatile field. When firebaseApp.v() is true, it also subscribes to b_2 events whose flag
 * later reaches the same bridge. registeredListeners is the only mutable per-instance state: a
 * concurrent map from origin to a listener proxy, written by registerListener and read by
 * hasListener.
 */
package app.analytics;

import common.Preconditions;

import events.Subscriber;

import analytics.bridge.AnalyticsBridge;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.S0_2;
import com.google.firebase.analytics.connector.internal.a_2;
import com.google.firebase.analytics.connector.internal.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
	/**
	 * Volatile so that a thread skipping the synchronized block on the first null check sees a
	 * fully constructed instance.
	 */
	private static volatile AnalyticsConnector instance;
	private final AnalyticsBridge measurementService;
	/**
	 * Keyed by origin and holding at most one proxy per origin, because registerListener refuses
	 * an origin that hasListener already reports.
	 */
	final Map<String, Object> registeredListeners;

	private AnalyticsConnectorImpl(AnalyticsBridge measurementService) {
		Preconditions.checkNotNull(measurementService);
		this.measurementService = measurementService;
		this.registeredListeners = new ConcurrentHashMap();
	}

	@NonNull
	public static AnalyticsConnector getInstance(@NonNull com.google.firebase.f_2 firebaseApp, @NonNull Context context, @NonNull Subscriber subscriber) {
		Preconditions.checkNotNull(firebaseApp);
		Preconditions.checkNotNull(context);
		Preconditions.checkNotNull(subscriber);
		Preconditions.checkNotNull(context.getApplicationContext());
		// The first check avoids taking the lock once the instance exists. The second check,
		// inside the lock, stops two racing callers from both constructing an instance.
		if(instance == null) {
			synchronized(AnalyticsConnectorImpl.class) {
				if(instance == null) {
					Bundle options = new Bundle(1);
					if(firebaseApp.v()) {
						// Runnable::run delivers each event on the publishing thread. The handler
						// takes the same class lock, so it waits for a constructing thread to
						// finish before it reads instance.
						subscriber.subscribe(com.google.firebase.b_2.class, Runnable::run, event -> {
							boolean enabled = ((com.google.firebase.b_2) event.getPayload()).a;
							synchronized(AnalyticsConnectorImpl.class) {
								AnalyticsConnectorImpl connector = (AnalyticsConnectorImpl) Preconditions.checkNotNull(instance);
								connector.measurementService.setDataCollectionEnabled(enabled);
							}

						});
						// The option is only added when v() is true. Otherwise the bridge is
						// created with an empty options bundle.
						options.putBoolean("dataCollectionDefaultEnabled", firebaseApp.u());
					}

					instance = new AnalyticsConnectorImpl(S0_2.f(context, null, null, null, options).y());
				}
			}
		}

		return instance;
	}

	private final boolean hasListener(@NonNull String origin) {
		// An empty origin always yields false. Otherwise the result is true only when a non-null
		// proxy is stored for that origin.
		return !origin.isEmpty() && this.registeredListeners.containsKey(origin) && this.registeredListeners.get(origin) != null;
	}

	@Override
	public void logEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle params) {
		// A null Bundle is replaced by an empty one, so the a_2 gates and the bridge never receive
		// null params.
		if(params == null) {
			params = new Bundle();
		}

		// The event is forwarded only when a_2.j, a_2.e and a_2.h all return true. a_2.d is
		// applied to params before the bridge call.
		if(a_2.j(origin) && a_2.e(name, params) && a_2.h(origin, name, params)) {
			a_2.d(origin, name, params);
			this.measurementService.logEvent(origin, name, params);
		}

	}

	@Override
	@NonNull
	public AnalyticsConnector.ListenerRegistration registerListener(@NonNull String origin, @NonNull AnalyticsConnector.AnalyticsMessageListener listener) {
		Preconditions.checkNotNull(listener);
		Object registration = null;
		// Returns null when a_2.j rejects the origin or the origin is already registered. For
		// example, a second registerListener("fiam", ...) returns null and leaves the map
		// unchanged.
		if(a_2.j(origin) && !this.hasListener(origin)) {
			AnalyticsBridge measurementService = this.measurementService;
			Object proxy = null;
			if("fiam".equals(origin)) {
				proxy = new d_2(measurementService, listener);
			} else if("clx".equals(origin)) {
				proxy = new com.google.firebase.analytics.connector.internal.f_2(measurementService, listener);
			}

			// Any origin other than "fiam" or "clx" leaves proxy null, so nothing is stored and
			// null is returned.
			if(proxy != null) {
				this.registeredListeners.put(origin, proxy);
				registration = new AnalyticsConnector.ListenerRegistration() {};
			}
		}

		return (ListenerRegistration) registration;
	}

	@Override
	public void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object conditionalUserProperty) {
		if(a_2.j(origin) && a_2.f(origin, name)) {
			this.measurementService.setUserProperty(origin, name, conditionalUserProperty);
		}

	}

	@Override
	public void clearConditionalUserProperty(@NonNull String origin, @NonNull String name, @NonNull Bundle params) {
		// A null name bypasses the a_2.e gate and is passed straight to the bridge. The origin is
		// not gated here.
		if(name == null || a_2.e(name, params)) {
			this.measurementService.clearConditionalUserProperty(origin, name, params);
		}
	}

	@Override
	@NonNull
	public Map<String, Object> getUserProperties(boolean includeInternal) {
		// Both string filters are passed as null, so only includeInternal narrows the result.
		return this.measurementService.getUserProperties((String) null, (String) null, includeInternal);
	}

	@Override
	public int getMaxUserProperties(@NonNull String origin) {
		return this.measurementService.getMaxUserProperties(origin);
	}

	@Override
	@NonNull
	public List<AnalyticsConnector.ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, @NonNull String prefix) {
		// Each bridge Bundle is converted by a_2.a in order. An empty bridge result yields an
		// empty list, never null.
		List<AnalyticsConnector.ConditionalUserProperty> output = new ArrayList();

		for(Bundle conditionalUserProperty : this.measurementService.getConditionalUserProperties(origin, prefix)) {
			output.add(a_2.a(conditionalUserProperty));
		}

		return output;
	}

	@Override
	public void setConditionalUserProperty(@NonNull AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
		// The property is dropped silently unless a_2.g returns true. a_2.b converts it before the
		// bridge call.
		if(a_2.g(conditionalUserProperty)) {
			this.measurementService.setConditionalUserProperty(a_2.b(conditionalUserProperty));
		}

	}
}
