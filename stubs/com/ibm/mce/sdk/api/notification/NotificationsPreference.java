// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the user's
// notification settings.
package com.ibm.mce.sdk.api.notification;

import android.content.Context;

public interface NotificationsPreference {
    void addFlags(Context context, Integer flags);

    Integer getFlags(Context context);

    void setIcon(Context context, Integer icon);

    int getIcon(Context context);

    void setLargeIcon(Context context, Integer largeIcon);

    int getLargeIcon(Context context);

    void setSoundEnabled(Context context, Boolean value);

    boolean isSoundEnabled(Context context);

    void setSound(Context context, Integer sound);

    Integer getSound(Context context);

    void setVibrateEnabled(Context context, Boolean value);

    boolean isVibrateEnabled(Context context);

    void setVibrationPattern(Context context, long[] pattern);

    long[] getVibrationPattern(Context context);

    void setLightsEnabled(Context context, Boolean value);

    boolean isLightsEnabled(Context context);

    void setLights(Context context, int[] lights);

    int[] getLights(Context context);

    void setGroupByAttribution(Context context, boolean onOff);

    void setNotificationChannelId(Context context, String channelId);
}
