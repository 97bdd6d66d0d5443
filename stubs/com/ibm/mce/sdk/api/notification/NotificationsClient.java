// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the notification settings, kept in the SDK's
// preferences.
package com.ibm.mce.sdk.api.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotificationsClient {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("MCE.notifications", Context.MODE_PRIVATE);
    }

    public boolean isNotificationEnabled(Context context) {
        return preferences(context).getBoolean("enabled", true);
    }

    public boolean isDefaultNotificationsEnabled(Context context) {
        return preferences(context).getBoolean("defaultEnabled", true);
    }

    public NotificationsPreference getNotificationsPreference() {
        return new NotificationsPreference() {
            @Override
            public int getFlags(Context context) {
                return preferences(context).getInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            @Override
            public int getIcon(Context context) {
                return preferences(context).getInt("icon", context.getApplicationInfo().icon);
            }

            @Override
            public int getLargeIcon(Context context) {
                return preferences(context).getInt("largeIcon", 0);
            }

            @Override
            public boolean isSoundEnabled(Context context) {
                return preferences(context).getBoolean("sound", false);
            }

            @Override
            public Integer getSound(Context context) {
                int sound = preferences(context).getInt("soundResource", 0);
                return sound == 0 ? null : sound;
            }

            @Override
            public boolean isVibrateEnabled(Context context) {
                return preferences(context).getBoolean("vibrate", true);
            }

            @Override
            public long[] getVibrationPattern(Context context) {
                return new long[]{0, 250, 200, 250};
            }

            @Override
            public boolean isLightsEnabled(Context context) {
                return preferences(context).getBoolean("lights", false);
            }

            @Override
            public int[] getLights(Context context) {
                return new int[]{0xFFFFFFFF, 1000, 1000};
            }
        };
    }
}
