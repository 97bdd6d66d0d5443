// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the campaign data a
// push message carries.
package com.ibm.mce.sdk.api.notification;

public interface MceNotificationPayload {
    String getAttribution();

    String getMailingId();

    String getGroup();
}
