// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the names of the
// SDK's feedback broadcasts; receivers switch on their ordinals, so the order is fixed.
package com.ibm.mce.sdk.api;

public final class Constants {
    private Constants() {
    }

    public static final class Feedback {
        private Feedback() {
        }

        public enum BroadcastAction {
            MESSAGE_RECEIVED,
            SDK_REGISTERED,
            DELIVERY_CHANNEL_REGISTERED,
            SDK_UNREGISTERED,
            C2DM_ERROR,
            SESSION_START,
            SESSION_END,
            NOTIFICATION_ACTION,
            ATTRIBUTES_OPERATION,
            SEND_EVENTS,
            ILLEGAL_MESSAGE_RECEIVED,
            SDK_REGISTRATION_CHANGED,
            GEOFENCE_ENTER,
            GEOFENCE_EXIT,
            GEOFENCE_DWELL,
            IBEACON_ENTER,
            IBEACON_EXIT,
            IBEACON_DWELL,
            LOCATION_UPDATE
        }
    }
}
