// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the alarm of the
// periodic phone home.
package com.ibm.mce.sdk.registration;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.ibm.mce.sdk.SdkPreferences;
import com.ibm.mce.sdk.wi.WakefulAlarmListener;

import java.util.Map;

public class PhoneHomeIntentService extends WakefulAlarmListener {
    public PhoneHomeIntentService() {
        super(PhoneHomeIntentService.class.getName());
    }

    @Override
    public Class getJobClass(Context context) {
        return null;
    }

    @Override
    public void onWakefulTrigger(Context context, Map<String, String> attributes) {
        PhoneHomeManager.phoneHome(context);
    }

    @Override
    public long getMaxAge(Context context) {
        return SdkPreferences.getPhoneHomeInterval(context);
    }

    @Override
    public void scheduleAlarms(Context context, AlarmManager alarmManager, PendingIntent pendingIntent, boolean replace) {
        long interval = SdkPreferences.getPhoneHomeInterval(context);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
    }
}
