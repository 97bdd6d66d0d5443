// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the growing delay
// between retries of a failed task, kept in the SDK's preferences under the back-off's name.
package com.ibm.mce.sdk.alarm;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BackOff {
    private final SharedPreferences preferences;

    protected BackOff(Context context) {
        preferences = context.getSharedPreferences("MCE.backoff", Context.MODE_PRIVATE);
    }

    public abstract long[] getBackOffTimeInMin();

    public abstract String getClassName();

    /** The delay before the next try in milliseconds: 0 until a try failed. */
    public long getCurrentDelay() {
        int step = preferences.getInt(getClassName(), -1);
        if (step < 0) {
            return 0;
        }
        long[] minutes = getBackOffTimeInMin();
        return minutes[Math.min(step, minutes.length - 1)] * 60_000L;
    }

    public void failed() {
        preferences.edit().putInt(getClassName(), preferences.getInt(getClassName(), -1) + 1).apply();
    }

    public void reset() {
        preferences.edit().remove(getClassName()).apply();
    }
}
