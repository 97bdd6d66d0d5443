// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the notification
// settings of the SDK.
package com.ibm.mce.sdk.api.notification;

import android.content.Context;

public interface NotificationsClient {
    void enableNotification(Context context);

    void disableNotification(Context context);

    boolean isNotificationEnabled(Context context);

    void enableDefaultNotification(Context context, boolean enabled);

    boolean isDefaultNotificationsEnabled(Context context);

    NotificationsPreference getNotificationsPreference();

    void setCustomNotificationLayout(Context context, String layoutId, int layoutResId, int titleViewId, int iconViewId, int... actionViewIds);
}
