/*
 * Collects timing and stability analytics for the cow connection from callbacks made elsewhere.
 * The timestamp methods record wall-clock millis that later calls subtract, so onCowBindRequest
 * should come before onFirstDriverSync, and onCowConnectRequestStart before onDriverStateSync.
 * Sync and disconnect events go into lists trimmed from the front, and an issue is reported once
 * per instance when a list grows past its limit.
 */
package com.prironia.cow;

import android.content.Context;

import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.ToastWrapper;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.b.a.aj;

public class CowAnalytics {

    /**
     * Both lists stay in insertion order, which lets addTimedEventList prune only from the head.
     */
    private final List<aj> disconnects = new LinkedList<>();
    private final List<aj> syncs = new LinkedList<>();

    private final Context context;

    private boolean disconnectIssueTracked;
    private boolean syncIssueTracked;
    private long tokenAquiredTimestamp;
    private long cowConnectTimestamp;
    private long firstDriverSyncTimestamp;
    private boolean firstVehicleListTracked;
    private long cowBindRequestTimestamp;

    public CowAnalytics(Context context) {
        this.context = context;
    }

    public void notifyVehicleUpdate() {
        // This is reported once per connection because onDisconnected clears the flag. The value
        // passed is an absolute time, and it is 0 if onFirstDriverSync has not run.
        if (!firstVehicleListTracked) {
            firstVehicleListTracked = true;
            AnalyticsUtil.trackCowVehicles(firstDriverSyncTimestamp);
        }
    }

    public void onDisconnected() {
        firstVehicleListTracked = false;
        // add the disconnect timestamp now.
        onDisconnectedTimestamp(aj.a());
    }

    public void onFirstDriverSync() {
        firstDriverSyncTimestamp = new Date().getTime();
        // Example: a bind at 1000 ms and a first sync at 3500 ms give 2500; with no bind request
        // the field is still 0.
        AnalyticsUtil.trackCowSyncTime(firstDriverSyncTimestamp - cowBindRequestTimestamp);
    }

    public void onCowConnectRequestStart() {
        cowConnectTimestamp = new Date().getTime();
    }

    public void onTokenAquired() {
        tokenAquiredTimestamp = new Date().getTime();
    }

    /**
     * Needed to log how long it takes to sync cow driver
     * state after requesting connection.
     *
     * @return the time it took to connect in seconds
     */
    public double getConnectTimeSeconds() {
        // Example: 2500 ms elapsed gives 2.5.
        return (new Date().getTime() - cowConnectTimestamp) / 1000.0;
    }

    public void onCowBindRequest() {
        cowBindRequestTimestamp = new Date().getTime();
    }

    public void onDriverStateSync() {
        double connectTimeSeconds = getConnectTimeSeconds();
        double tokenTime = (tokenAquiredTimestamp - cowConnectTimestamp) / 1000.0;
        ToastWrapper.debugToast(context, "Cow State Sync after: " + connectTimeSeconds + "s (Token: " + tokenTime + "s)");
        onSyncTimestamp(aj.a());
    }

    private void onSyncTimestamp(aj timestamp) {
        addTimedEventList(syncs, timestamp);
        // Seven syncs still in the list trigger the report; the flag is never cleared, so it fires
        // once per instance.
        if (syncs.size() > 6 && !syncIssueTracked) {
            syncIssueTracked = true;
            AnalyticsUtil.trackSyncIssue(context);
        }
    }

    private void onDisconnectedTimestamp(aj timestamp) {
        addTimedEventList(disconnects, timestamp);
        // Five retained disconnects trigger this report, again only once per instance.
        if (disconnects.size() > 4 && !disconnectIssueTracked) {
            disconnectIssueTracked = true;
            AnalyticsUtil.trackDisconnectIssue(context);
        }
    }

    private void addTimedEventList(List<aj> timeList, aj timestamp) {
        timeList.add(timestamp);
        final aj cutOffCheck = aj.a().d(2L);
        // Stops at the first entry for which c(cutOffCheck) is false, so later entries are kept
        // even if they would match.
        while (timeList.size() > 0) {
            aj first = timeList.get(0);
            if (first.c(cutOffCheck)) {
                timeList.remove(0);
            } else {
                return;
            }
        }
    }

}
