/*
 * Monitors the host app and reports what it sees as JSON for attestation. When the config enables
 * activity tracking, it registers lifecycle callbacks that report the first created activity. If
 * accessibility tracking is also on, those callbacks put a counting delegate on each new
 * activity's root view. buildAttestationJson combines status bits, accessibility service counts
 * and per-call counters into a JSON string, and zeroes the counters as it reads them. The
 * constructor applies the initial config and subscribes to ConfigManager, so onConfigUpdated
 * re-applies settings on each change. reinitialize swaps in new Metrics and SdkState and clears
 * the counters.
 */
package com.ralrarex.approovsdkemb1;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttestationListener extends ConfigManager.ConfigListener {
    /**
     * Size of both counter arrays. Each delegate override owns one fixed slot from 0 to 9, so
     * tracking another call means raising this and using an unused index.
     */
    private static final int ACCESS_EVENT_COUNT = 10;

    private final DebugLogger logger;
    private final PlatformBridge platform;
    /**
     * Becomes true on the first reportActivity and is never cleared, not even by reset, so later
     * activities and later reinitialize calls do not report again.
     */
    private boolean activitySet;
    private final ActivityTracker activityTracker;
    private final EmptyMonitorSink monitorSink;
    private final AccessibilityDelegateTracker accessibilityDelegate;
    /**
     * Read by the lifecycle callbacks without the instance lock, hence atomic. applyConfig is its
     * only writer after construction.
     */
    private final AtomicBoolean activityTrackingOn;
    private final AtomicBoolean accessibilityTrackingOn;
    /**
     * True only while the config asks for activity tracking. When false, buildAttestationJson
     * returns an empty JSON object.
     */
    private boolean monitoring;
    /**
     * Call counts per slot since the last buildAttestationJson, which reads and zeroes each one
     * with getAndSet. The delegate increments them without taking the instance lock.
     */
    private final AtomicInteger[] accessibilityCounters;
    /**
     * Largest count seen per slot in earlier builds. Only buildAttestationJson and reset change
     * it.
     */
    private final int[] accessibilityMaxCounts;
    private Metrics metrics;
    /**
     * Latches true once AccessibilityManager reports enabled and is cleared only by reset. From
     * then on it adds bit 0x80 to every build, even if accessibility is switched off later.
     */
    private boolean accessibilityServiceSeen;
    private SdkState state;

    /**
     * Registered on the Application by applyConfig. Only onActivityCreated does any work; the
     * other callbacks are empty.
     */
    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Only the first call has an effect, because reportActivity ignores later activities
            // once activitySet is true.
            if (activityTrackingOn.get())
                reportActivity(activity);

            // The delegate goes only on the root of the content hierarchy. Child views reach it
            // through onRequestSendAccessibilityEvent when they ask to send events. One delegate
            // instance is shared by every activity, so all of them feed the same counters.
            if (accessibilityTrackingOn.get()) {
                activity.findViewById(android.R.id.content)
                        .getRootView()
                        .setAccessibilityDelegate(accessibilityDelegate);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private final class EmptyMonitorSink implements ConnectivityListener {
    }

    /**
     * Each override bumps its own slot and then defers to the default implementation, so the view
     * behaves as before apart from the counting. Slots: 0 sendAccessibilityEvent, 1
     * performAccessibilityAction, 2 sendAccessibilityEventUnchecked, 3
     * dispatchPopulateAccessibilityEvent, 4 onPopulateAccessibilityEvent, 5
     * onInitializeAccessibilityEvent, 6 onInitializeAccessibilityNodeInfo, 7
     * addExtraDataToAccessibilityNodeInfo, 8 onRequestSendAccessibilityEvent, 9
     * getAccessibilityNodeProvider.
     */
    private final class AccessibilityDelegateTracker extends View.AccessibilityDelegate {
        @Override
        public void addExtraDataToAccessibilityNodeInfo(
                @NonNull View host,
                @NonNull AccessibilityNodeInfo info,
                @NonNull String extraDataKey,
                Bundle arguments) {
            accessibilityCounters[7].incrementAndGet();
            super.addExtraDataToAccessibilityNodeInfo(
                    host,
                    info,
                    extraDataKey,
                    arguments);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(
                View host,
                AccessibilityEvent event) {
            accessibilityCounters[3].incrementAndGet();
            return super.dispatchPopulateAccessibilityEvent(
                    host,
                    event);
        }

        @Override
        public AccessibilityNodeProvider getAccessibilityNodeProvider(
                View host) {
            accessibilityCounters[9].incrementAndGet();
            return super.getAccessibilityNodeProvider(
                    host);
        }

        @Override
        public void onInitializeAccessibilityEvent(
                View host,
                AccessibilityEvent event) {
            accessibilityCounters[5].incrementAndGet();
            super.onInitializeAccessibilityEvent(
                    host,
                    event);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(
                View host,
                AccessibilityNodeInfo info) {
            accessibilityCounters[6].incrementAndGet();
            super.onInitializeAccessibilityNodeInfo(
                    host,
                    info);
        }

        @Override
        public void onPopulateAccessibilityEvent(
                View host,
                AccessibilityEvent event) {
            accessibilityCounters[4].incrementAndGet();
            super.onPopulateAccessibilityEvent(
                    host,
                    event);
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(
                ViewGroup host,
                View child,
                AccessibilityEvent event) {
            accessibilityCounters[8].incrementAndGet();
            return super.onRequestSendAccessibilityEvent(
                    host,
                    child,
                    event);
        }

        @Override
        public boolean performAccessibilityAction(
                View host,
                int action,
                Bundle args) {
            accessibilityCounters[1].incrementAndGet();
            return super.performAccessibilityAction(
                    host,
                    action,
                    args);
        }

        @Override
        public void sendAccessibilityEvent(
                View host,
                int eventType) {
            accessibilityCounters[0].incrementAndGet();
            super.sendAccessibilityEvent(
                    host,
                    eventType);
        }

        @Override
        public void sendAccessibilityEventUnchecked(
                View host,
                AccessibilityEvent event) {
            accessibilityCounters[2].incrementAndGet();
            super.sendAccessibilityEventUnchecked(
                    host,
                    event);
        }
    }

    /**
     * The arrays are allocated before reset because reset zeroes them. The listener is added to
     * config only after the initial settings have been applied.
     */
    AttestationListener(
            DebugLogger logger,
            PlatformBridge platform,
            ConfigManager config,
            Metrics metrics,
            SdkState state) {
        this.logger = logger;
        this.platform = platform;
        activityTracker = new ActivityTracker();
        monitorSink = new EmptyMonitorSink();
        accessibilityDelegate = new AccessibilityDelegateTracker();
        // These start values are overwritten by applyConfig, called inside reset before the
        // constructor returns.
        activityTrackingOn = new AtomicBoolean(true);
        accessibilityTrackingOn = new AtomicBoolean(false);
        accessibilityCounters = new AtomicInteger[ACCESS_EVENT_COUNT];
        for (int i = 0; i < ACCESS_EVENT_COUNT; ++i)
            accessibilityCounters[i] = new AtomicInteger();
        accessibilityMaxCounts = new int[ACCESS_EVENT_COUNT];

        reset(config, metrics, state);
        config.addListener(this);
    }

    /**
     * Example: Application present, activity tracking on with accessibility off, an activity
     * already reported, and accessibility enabled on the first build gives 0x1, 0x2, 0x4, 0x10,
     * 0x20 and 0x40, so 0x77. The next such build also sets 0x80, giving 0xF7.
     */
    synchronized String buildAttestationJson() {
        // In this case the counters are not zeroed and no metrics are recorded.
        if (!monitoring) {
            return "{}";
        }
        metrics.record(Metrics.MetricEvent.APP_MONITOR_ATT_ON);
        logger.log(DiagnosticEvent.DLE_APP_MONITOR_ATTEST_START);

        int flags = 0;
        boolean appContextOk = platform.getApplication() != null;
        if (appContextOk) {
            flags |= 0x1;
        } else {
            metrics.record(Metrics.MetricEvent.APP_MONITOR_ATT_FAIL);
        }
        // monitoring is known to be true at this point, so every object that gets built has bit
        // 0x2 set.
        if (monitoring)
            flags |= 0x2;
        if (activityTrackingOn.get())
            flags |= 0x4;
        if (accessibilityTrackingOn.get())
            flags |= 0x8;
        if (activitySet) {
            flags |= 0x10;
        }
        int services = 0;
        int accessibilityServicesEnabled = 0;
        Object accessService = platform.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessService instanceof AccessibilityManager) {
            flags |= 0x20;
            // Read before isEnabled updates it below, so 0x80 means an earlier build saw
            // accessibility enabled, not the current one.
            if (accessibilityServiceSeen)
                flags |= 0x80 | 0x20;
            AccessibilityManager accessibilityManager = (AccessibilityManager) accessService;
            services = accessibilityManager.getInstalledAccessibilityServiceList().size();
            if (accessibilityManager.isEnabled()) {
                accessibilityServiceSeen = true;
                flags |= 0x40;
                accessibilityServicesEnabled = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).size();
            }
        } else {
            // A missing or unexpected service still yields a JSON object, with bit 0x20 clear and
            // both service sizes 0.
            if (accessService == null) {
                logger.log(DiagnosticEvent.DLE_APP_MONITOR_ATTEST_ACCESS_SERVICE_FAIL, "null");
            } else {
                logger.log(DiagnosticEvent.DLE_APP_MONITOR_ATTEST_ACCESS_SERVICE_FAIL, accessService.getClass().getCanonicalName());
            }
            metrics.record(Metrics.MetricEvent.APP_MONITOR_ATT_FAIL);
        }
        JSONArray accessibilityServicesArray = new JSONArray();
        accessibilityServicesArray.put(services);
        accessibilityServicesArray.put(accessibilityServicesEnabled);

        JSONArray accessibilityCountArray = new JSONArray();
        JSONArray accessibilityMaxCountArray = new JSONArray();
        // Each count is read and zeroed in one atomic step, so calls that land during the build go
        // into the next report. The stored max is emitted before it is raised, so the report
        // carries the maximum from earlier builds. Example: stored max 3 and count 5 emit 5 and 3,
        // then store 5.
        for (int i = 0; i < ACCESS_EVENT_COUNT; ++i) {
            int count = accessibilityCounters[i].getAndSet(0);
            int maxCount = accessibilityMaxCounts[i];
            accessibilityCountArray.put(count);
            accessibilityMaxCountArray.put(maxCount);
            if (maxCount < count)
                accessibilityMaxCounts[i] = count;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("flags", flags);
            obj.put("accessibilityServicesSizes", accessibilityServicesArray);
            obj.put("accessibilityMetrics", accessibilityCountArray);
            obj.put("accessibilityMaxMetrics", accessibilityMaxCountArray);
            return obj.toString();
        } catch (JSONException e) {
            logger.log(DiagnosticEvent.DLE_APP_MONITOR_ATTEST_MESSAGE_ERROR, e.getMessage());
            // null, not "{}", signals a serialisation failure. The counters have already been
            // zeroed by this point.
            return null;
        }
    }

    ConnectivityListener getSink() {
        return monitorSink;
    }

    /**
     * Runs from the constructor and, with the lock held, from onConfigUpdated and reinitialize.
     * Accessibility tracking can be on only while activity tracking is, because the else branch
     * switches both off.
     */
    private void applyConfig(ConfigManager config) {
        logger.log(DiagnosticEvent.DLE_APP_MONITOR_CONFIG_CHANGE);
        boolean wantsActivityTracking = config.isTrackActivity();
        boolean wantsAccessibility = config.isTrackAccessibility();
        boolean anyFailures = false;
        Application app = platform.getApplication();
        if (wantsActivityTracking) {
            monitoring = true;
            activityTrackingOn.set(true);
            // Without an Application the tracking flags are still set but no lifecycle callbacks
            // are registered. The failure is recorded as APP_MONITOR_CONFIG_CHANGE_FAIL.
            if (app != null) {
                app.registerActivityLifecycleCallbacks(activityTracker);
                logger.log(DiagnosticEvent.DLE_APP_MONITOR_ACTIVITY_TRACK_ON);
            } else {
                anyFailures = true;
                logger.log(DiagnosticEvent.DLE_APP_MONITOR_ACTIVITY_TRACK_ERROR);
            }
            accessibilityTrackingOn.set(wantsAccessibility);
            if (wantsAccessibility) {
                logger.log(DiagnosticEvent.DLE_APP_MONITOR_ACCESS_TRACK_ON);
            }
            metrics.record(anyFailures ? Metrics.MetricEvent.APP_MONITOR_CONFIG_CHANGE_FAIL :
                    Metrics.MetricEvent.APP_MONITOR_CONFIG_CHANGE);
        } else {
            monitoring = false;
            activityTrackingOn.set(false);
            if (app != null) {
                app.unregisterActivityLifecycleCallbacks(activityTracker);
            }
            accessibilityTrackingOn.set(false);
            logger.log(DiagnosticEvent.DLE_APP_MONITOR_ACTIVITY_TRACK_OFF);
            logger.log(DiagnosticEvent.DLE_APP_MONITOR_ACCESS_TRACK_OFF);
            metrics.record(Metrics.MetricEvent.APP_MONITOR_CONFIG_CHANGE);
        }
    }

    /**
     * Called from ActivityTracker and from QuameviaCore.setActivity. Only the first activity ever
     * reported sets the user suffix, taken from its launch Intent's toString().
     */
    synchronized void reportActivity(Activity activity) {
        if (!activitySet) {
            activitySet = true;
            logger.log(DiagnosticEvent.DLE_CALLED_SET_ACTIVITY);
            metrics.record(Metrics.MetricEvent.SET_ACTIVITY_CALLS);
            state.setUserSuffix(activity.getIntent().toString());
        }
    }

    /**
     * activitySet is left as it is, so an activity reported before reinitialize is not reported to
     * the new SdkState.
     */
    private void reset(ConfigManager config, Metrics metrics, SdkState state) {
        this.metrics = metrics;
        this.state = state;
        accessibilityServiceSeen = false;
        for (int i = 0; i < ACCESS_EVENT_COUNT; ++i) {
            accessibilityCounters[i].set(0);
            accessibilityMaxCounts[i] = 0;
        }
        applyConfig(config);
    }

    @Override
    public synchronized void onConfigUpdated(ConfigManager config) {
        applyConfig(config);
    }

    /**
     * Rebinds this same listener to the Metrics and SdkState created by QuameviaCore.reinitialize,
     * zeroes all counters and maxima, and applies the given config.
     */
    synchronized void reinitialize(
            ConfigManager config,
            Metrics result,
            SdkState state) {
        reset(config, result, state);
    }
}
