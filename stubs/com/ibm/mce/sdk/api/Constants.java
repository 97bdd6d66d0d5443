// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the names of the SDK's feedback broadcasts.
package com.ibm.mce.sdk.api;

public final class Constants {
    private Constants() {
    }

    public static final class Feedback {
        private Feedback() {
        }

        public enum BroadcastAction {
            DELIVERY_CHANNEL_REGISTERED,
            MESSAGE_RECEIVED,
            ILLEGAL_MESSAGE_RECEIVED,
            NOTIFICATION_ACTION,
            LOCATION_UPDATE
        }
    }
}
