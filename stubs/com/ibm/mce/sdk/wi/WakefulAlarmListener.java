// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a task that the
// alarm scheduler wakes up.
package com.ibm.mce.sdk.wi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Map;

public abstract class WakefulAlarmListener {
    private final String name;

    protected WakefulAlarmListener(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Class getJobClass(Context context);

    public abstract void onWakefulTrigger(Context context, Map<String, String> attributes);

    public abstract long getMaxAge(Context context);

    public abstract void scheduleAlarms(Context context, AlarmManager alarmManager, PendingIntent pendingIntent, boolean replace);
}
