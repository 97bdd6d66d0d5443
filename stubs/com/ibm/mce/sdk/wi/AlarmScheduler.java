// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the scheduling of
// woken tasks: each listener schedules its own alarm with a broadcast named after it.
package com.ibm.mce.sdk.wi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {
    private final Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    private PendingIntent trigger(WakefulAlarmListener listener) {
        Intent trigger = new Intent(listener.getName()).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, listener.getName().hashCode(), trigger,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void schedule(WakefulAlarmListener listener, boolean wakeUp, boolean replace) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        listener.scheduleAlarms(context, alarms, trigger(listener), replace);
    }

    public void cancel(Context context, WakefulAlarmListener listener) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(trigger(listener));
    }
}
