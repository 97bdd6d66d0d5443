// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): notification settings kept in the SDK's preferences:
// the channel, grouping and the registered custom layouts.
package com.ibm.mce.sdk.notification;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationSettings {
    private NotificationSettings() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("MCE.notificationSettings", Context.MODE_PRIVATE);
    }

    public static String getNotificationChannel(Context context) {
        return preferences(context).getString("channel", "mce");
    }

    public static boolean isGroupByAttribution(Context context) {
        return preferences(context).getBoolean("groupByAttribution", false);
    }

    public static void setCustomLayout(Context context, String name, NotificationsUtility.CustomLayout layout) {
        try {
            preferences(context).edit().putString("layout." + name, layout.toJSON().toString()).apply();
        } catch (JSONException e) {
            throw new IllegalArgumentException("custom layout " + name, e);
        }
    }

    /** The layout registered under the name, or null. */
    public static NotificationsUtility.CustomLayout getCustomLayout(Context context, String name) throws JSONException {
        String json = preferences(context).getString("layout." + name, null);
        return json == null ? null : NotificationsUtility.CustomLayout.fromJSON(new JSONObject(json));
    }
}
