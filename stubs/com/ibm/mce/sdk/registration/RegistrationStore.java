// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the registration state kept in the SDK's preferences.
package com.ibm.mce.sdk.registration;

import android.content.Context;
import android.content.SharedPreferences;

public final class RegistrationStore {
    private RegistrationStore() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("MCE.registration", Context.MODE_PRIVATE);
    }

    public static String getChannelId(Context context) {
        return preferences(context).getString("channelId", null);
    }

    public static String getUserId(Context context) {
        return preferences(context).getString("userId", null);
    }

    public static String getChannelClassName(Context context) {
        return preferences(context).getString("deliveryChannelClass", null);
    }

    public static void setDeliveryChannelClassName(Context context, String className) {
        preferences(context).edit().putString("deliveryChannelClass", className).apply();
    }

    public static boolean isDeliveryChannelEnabled(Context context) {
        return preferences(context).getBoolean("deliveryChannelEnabled", true);
    }

    public static void setDeviceToken(Context context, String token) {
        preferences(context).edit().putString("deviceToken", token).apply();
    }

    public static void setChannelRegistered(Context context, boolean registered) {
        preferences(context).edit().putBoolean("channelRegistered", registered).apply();
    }

    public static void setAppVersion(Context context, int version) {
        preferences(context).edit().putInt("appVersion", version).apply();
    }
}
