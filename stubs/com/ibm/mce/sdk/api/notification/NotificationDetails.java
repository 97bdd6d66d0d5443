// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): what a push message
// shows and how.
package com.ibm.mce.sdk.api.notification;

public interface NotificationDetails {
    Action getAction();

    String getSubject();

    String getMessage();

    String getIconUrl();

    Expandable getExpandable();

    boolean isSensitive();

    boolean isHighPriority();

    Integer getSoundResourceId();

    boolean isVibrateEnabled();

    long[] getVibratePattern();

    boolean isLightsEnabled();

    int[] getLights();

    MceNotificationPayload getMceNotificationPayload();
}
