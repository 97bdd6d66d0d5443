// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the user's notification settings.
package com.ibm.mce.sdk.api.notification;

import android.content.Context;

public interface NotificationsPreference {
    int getFlags(Context context);

    int getIcon(Context context);

    int getLargeIcon(Context context);

    boolean isSoundEnabled(Context context);

    Integer getSound(Context context);

    boolean isVibrateEnabled(Context context);

    long[] getVibrationPattern(Context context);

    boolean isLightsEnabled(Context context);

    int[] getLights(Context context);
}
