// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's entry
// point: it hands out the SDK's clients.
package com.ibm.mce.sdk.api;

import com.ibm.mce.sdk.api.attribute.AttributesClient;
import com.ibm.mce.sdk.api.event.EventsClient;
import com.ibm.mce.sdk.api.event.QueueEventsClient;
import com.ibm.mce.sdk.api.notification.NotificationsClient;
import com.ibm.mce.sdk.api.registration.RegistrationClient;
import com.ibm.mce.sdk.attributes.AttributesClientImpl;
import com.ibm.mce.sdk.events.EventsClientImpl;
import com.ibm.mce.sdk.events.QueueEventsClientImpl;
import com.ibm.mce.sdk.notification.NotificationsClientImpl;
import com.ibm.mce.sdk.registration.RegistrationClientImpl;

import java.util.concurrent.Executors;

public final class MceSdk {
    private static final RegistrationClient REGISTRATION = new RegistrationClientImpl(Executors.newSingleThreadExecutor());
    private static final NotificationsClient NOTIFICATIONS = new NotificationsClientImpl();
    private static final QueueEventsClient QUEUED_EVENTS = new QueueEventsClientImpl();

    private MceSdk() {
    }

    public static String getSdkVerNumber() {
        return "3.7.1";
    }

    public static RegistrationClient getRegistrationClient() {
        return REGISTRATION;
    }

    public static NotificationsClient getNotificationsClient() {
        return NOTIFICATIONS;
    }

    /** A client whose callbacks come on the main thread, or on a worker thread. */
    public static EventsClient getEventsClient(boolean useUIThread) {
        return new EventsClientImpl(useUIThread);
    }

    public static QueueEventsClient getQueuedEventsClient() {
        return QUEUED_EVENTS;
    }

    public static AttributesClient getAttributesClient(boolean useUIThread) {
        return useUIThread ? new AttributesClientImpl() : new AttributesClientImpl(Executors.newSingleThreadExecutor());
    }
}
