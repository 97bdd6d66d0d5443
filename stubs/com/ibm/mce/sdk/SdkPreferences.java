// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's own
// settings: log rotation, sessions, first start and phone-home interval.
package com.ibm.mce.sdk;

import android.content.Context;

public final class SdkPreferences extends Preferences {
    private SdkPreferences() {
    }

    public static String getCurrentLogFolder(Context context) {
        return getString(context, "logFolder", null);
    }

    public static void setCurrentLogFolder(Context context, String folder) {
        setString(context, "logFolder", folder);
    }

    public static int getCurrentLogIteration(Context context) {
        return getInt(context, "logIteration", 0);
    }

    public static void setCurrentLogIteration(Context context, int iteration) {
        setInt(context, "logIteration", iteration);
    }

    public static long getNextLogIterationTime(Context context) {
        return getLong(context, "nextLogIterationTime", 0);
    }

    public static void setNextLogIterationTime(Context context, long time) {
        setLong(context, "nextLogIterationTime", time);
    }

    public static void setSessionTrackingEnabled(Context context, boolean enabled) {
        setBoolean(context, "sessionsEnabled", enabled);
    }

    public static void setSessionTrackingInterval(Context context, long interval) {
        setLong(context, "sessionTimeout", interval);
    }

    public static void setSessionDuration(Context context, long duration) {
        setLong(context, "sessionDuration", duration);
    }

    public static boolean isAppOpenFirstTime(Context context) {
        return getBoolean(context, "appOpenFirstTime", true);
    }

    public static void setAppOpenFirstTime(Context context, boolean first) {
        setBoolean(context, "appOpenFirstTime", first);
    }

    public static long getPhoneHomeInterval(Context context) {
        return getLong(context, "phoneHomeInterval", 24 * 60 * 60 * 1000L);
    }

    public static void setPhoneHomeInterval(Context context, long interval) {
        setLong(context, "phoneHomeInterval", interval);
    }
}
