// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's entry point: its clients, backed by the
// SDK's preferences on this device.
package com.ibm.mce.sdk.api;

import com.ibm.mce.sdk.api.event.EventsClient;
import com.ibm.mce.sdk.api.event.QueueEventsClient;
import com.ibm.mce.sdk.api.notification.NotificationsClient;
import com.ibm.mce.sdk.api.registration.RegistrationClient;

public final class MceSdk {
    private static final RegistrationClient REGISTRATION = new RegistrationClient();
    private static final NotificationsClient NOTIFICATIONS = new NotificationsClient();
    private static final EventsClient EVENTS = new EventsClient();
    private static final QueueEventsClient QUEUED_EVENTS = new QueueEventsClient();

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

    public static EventsClient getEventsClient(boolean queued) {
        return EVENTS;
    }

    public static QueueEventsClient getQueuedEventsClient() {
        return QUEUED_EVENTS;
    }
}
