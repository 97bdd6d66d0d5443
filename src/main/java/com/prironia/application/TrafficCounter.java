/*
 * Measures this app's network traffic for each foreground session and reports it to analytics.
 * Activity starts and stops keep a shared count; the first start records the uid's byte totals and
 * the last stop reports the difference in KiB.
 */
package com.prironia.application;

import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;

import com.prironia.utils.AnalyticsUtil;

import java.util.concurrent.atomic.AtomicInteger;

class TrafficCounter {

    /**
     * Number of started activities; the app is treated as foreground while it is above zero.
     */
    private final AtomicInteger activeActivities = new AtomicInteger(0);
    private final int uid;

    /**
     * Byte totals at the moment the app came to the foreground, used as the baseline for the next
     * report.
     */
    private long receivedBytes;
    private long transmittedBytes;

    TrafficCounter(Application application) {
        ApplicationInfo appInfo = application.getApplicationInfo();
        this.uid = appInfo.uid;
    }

    void onActivityStarted() {
        if (activeActivities.getAndIncrement() == 0) {
            // Application switched to foreground, note bytes
            receivedBytes = TrafficStats.getUidRxBytes(uid);
            transmittedBytes = TrafficStats.getUidTxBytes(uid);
        }
    }

    void onActivityStopped() {
        if (activeActivities.decrementAndGet() == 0) {
            // Application switched to background, calculate transferred bytes
            long receivedBytesDelta = TrafficStats.getUidRxBytes(uid) - receivedBytes;
            long transmittedBytesDelta = TrafficStats.getUidTxBytes(uid) - transmittedBytes;
            // Integer division truncates, so 3000 bytes reports as 2 KiB and anything under 1024
            // bytes reports as 0.
            AnalyticsUtil.trackSessionData(receivedBytesDelta/1024, transmittedBytesDelta/1024);
        }
    }

}
