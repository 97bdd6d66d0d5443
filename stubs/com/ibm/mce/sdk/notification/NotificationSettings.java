// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): notification
// settings kept in the SDK's settings: on/off, the channel, grouping and the registered custom
// layouts.
package com.ibm.mce.sdk.notification;

import android.content.Context;

import com.ibm.mce.sdk.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationSettings extends Preferences {
    private NotificationSettings() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return getBoolean(context, "notifications.enabled", true);
    }

    public static void setNotificationsEnabled(Context context, boolean enabled) {
        setBoolean(context, "notifications.enabled", enabled);
    }

    public static boolean isDefaultNotificationsEnabled(Context context) {
        return getBoolean(context, "notifications.defaultEnabled", true);
    }

    public static void setDefaultNotificationsEnabled(Context context, boolean enabled) {
        setBoolean(context, "notifications.defaultEnabled", enabled);
    }

    public static String getNotificationChannel(Context context) {
        return getString(context, "notifications.channel", "mce");
    }

    public static void setNotificationChannelId(Context context, String channelId) {
        setString(context, "notifications.channel", channelId);
    }

    public static boolean isGroupByAttribution(Context context) {
        return getBoolean(context, "notifications.groupByAttribution", false);
    }

    public static void setGroupByAttribution(Context context, boolean group) {
        setBoolean(context, "notifications.groupByAttribution", group);
    }

    public static void setCustomLayout(Context context, String name, NotificationsUtility.CustomLayout layout) {
        try {
            setString(context, "notifications.layout." + name, layout.toJSON().toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("custom layout " + name, e);
        }
    }

    /** The layout registered under the name, or null. */
    public static NotificationsUtility.CustomLayout getCustomLayout(Context context, String name) throws JSONException {
        String json = getString(context, "notifications.layout." + name, null);
        return json == null ? null : NotificationsUtility.CustomLayout.fromJSON(new JSONObject(json));
    }
}
