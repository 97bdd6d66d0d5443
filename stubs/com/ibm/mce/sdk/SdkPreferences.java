// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's log rotation state, kept in its preferences.
package com.ibm.mce.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkPreferences {
    private SdkPreferences() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("MCE.sdk", Context.MODE_PRIVATE);
    }

    public static String getCurrentLogFolder(Context context) {
        return preferences(context).getString("logFolder", null);
    }

    public static void setCurrentLogFolder(Context context, String folder) {
        preferences(context).edit().putString("logFolder", folder).apply();
    }

    public static int getCurrentLogIteration(Context context) {
        return preferences(context).getInt("logIteration", 0);
    }

    public static void setCurrentLogIteration(Context context, int iteration) {
        preferences(context).edit().putInt("logIteration", iteration).apply();
    }

    public static long getNextLogIterationTime(Context context) {
        return preferences(context).getLong("nextLogIterationTime", 0);
    }

    public static void setNextLogIterationTime(Context context, long time) {
        preferences(context).edit().putLong("nextLogIterationTime", time).apply();
    }
}
