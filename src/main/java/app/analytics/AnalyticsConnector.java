/*
 * Declares an analytics facade where most calls carry an origin string. Callers can log events,
 * set and clear plain and conditional user properties, read them back, and register message
 * listeners. ConditionalUserProperty is a mutable holder of public fields passed in both
 * directions. ListenerRegistration is an empty marker handed back when a listener is registered.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public interface AnalyticsConnector {

	void logEvent(@NonNull String origin, @NonNull String name, Bundle params);

	AnalyticsConnector.ListenerRegistration registerListener(@NonNull String origin, @NonNull AnalyticsConnector.AnalyticsMessageListener listener);

	void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object conditionalUserProperty);

	void clearConditionalUserProperty(@NonNull String origin, String name, Bundle params);

	@NonNull
	Map<String, Object> getUserProperties(boolean includeInternal);

	int getMaxUserProperties(@NonNull String origin);

	@NonNull
	List<AnalyticsConnector.ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, String prefix);

	void setConditionalUserProperty(@NonNull AnalyticsConnector.ConditionalUserProperty conditionalUserProperty);

	class ConditionalUserProperty {
		@NonNull
		public String name;
		public Object value;
		@NonNull
		public String origin;
		public boolean active;
		public long triggerTimeout;
		public String triggeredEventName;
		public Bundle triggeredEventParams;
		public long timeToLive;
		public String expiredEventName;
		public Bundle expiredEventParams;
		public long creationTimestamp;
		public String triggerEventName;
		public long triggeredTimestamp;
		public String timedOutEventName;
		public Bundle timedOutEventParams;
	}

	/**
	 * Has no methods. Callers only learn whether a registration was returned at all.
	 */
	interface ListenerRegistration {}

	interface AnalyticsMessageListener {
		void onMessageTriggered(int messageType, Bundle params);
	}
}
