/*
 * Queues registration tasks and runs them when the queue fires. addToQueue tags a string map with
 * the task name under REGISTRATION_TYPE and adds it to a RegistrationQueueManger. onQueueTrigger
 * later reads that tag, calls DeliveryChannel or RegistrationRequests, and wraps the outcome in a
 * QueuedOperationResult. Its overrides give the QueueAlarmListener base the queue manager, the job
 * class RegistrationJob, the back-off schedule and the alarm timing.
 */
package com.ibm.mce.sdk.registration;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.queue.QueueManger;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.QueueAlarmListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Service used to add registration related tasks to the MCE Queue Manager
 */
public class RegistrationIntentService extends QueueAlarmListener {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Acme Software 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.\n\n";
    private static final String TAG = "RegistrationIntentService";

    /**
     * Extras key holding the task's enum name. Because the name is stored rather than the ordinal,
     * reordering the constants does not change dispatch.
     */
    public static final String REGISTRATION_TYPE = "REGISTRATION_TYPE";


    public enum RegistrationType {
        DELIVERY_CHANNEL_REGISTRATION,          //delivery channel registration
        DELIVERY_CHANNEL_REGISTRATION_UPDATE,   //delivery channel registration update
        SDK_REGISTRATION,                       //sdk only registration
        SDK_REGISTRATION_UPDATE,                //sdk only registration update
        TIMEZONE_UPDATE,                         //update the timezone
        ZEBRA_REGISTRATION                         //Zebra registration
    }

    public RegistrationIntentService() {
        super(RegistrationIntentService.class.getName());
    }

    /**
     * Adds a registration task to the queue
     */
    public static void addToQueue(Context context, RegistrationType task) {
        // Passes null extras; the other overload then creates a fresh map.
        addToQueue(context, task, null);
    }

    /**
     * Adds a registration task with extras to the queue
     */
    public static void addToQueue(Context context, RegistrationType task, Map<String, String> extras) {
        // Every type except SDK_REGISTRATION is dropped silently while no channel id is stored.
        // Such a task is discarded, not held back until registration completes.
        if (!RegistrationType.SDK_REGISTRATION.equals(task) && MceSdk.getRegistrationClient().getRegistrationDetails(context).getChannelId() == null) {
            Logger.d(TAG, "No chanel detected, aborting registration trask " + task);
            return;
        }
        Logger.d(TAG, "Registration task added with type: " + task);
        if (extras == null) {
            // A map passed in by the caller is not copied: the type entry is added to it directly.
            extras = new HashMap<>();
        }

        // The name is written last, so an extra that uses this key is replaced by the task type.
        extras.put(REGISTRATION_TYPE, task.name());

        // A new listener instance is enqueued with the extras, and the queue manager decides when
        // onQueueTrigger runs.
        new RegistrationQueueManger(context).add(new RegistrationIntentService(), extras);
    }

    @Override
    protected BackOff getBackoff(Context context) {
        return new RegistrationBackOff(context);
    }

    @Override
    public Class getJobClass(Context context) {
        return RegistrationJob.class;
    }

    @Override
    public QueueManger getQueueManger(Context context) {
        return new RegistrationQueueManger(context);
    }

    @Override
    public QueuedOperationResult onQueueTrigger(Context context, Map<String, String> data) {
        Logger.d(TAG, "Registration onQueueTrigger was called");

        RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        // Both ids must be present. A channel id alone, which is all addToQueue checks, is not
        // enough for the guarded tasks.
        boolean isRegistered =  rd.getChannelId() != null && rd.getUserId() != null;

        if (data != null) {
            String task = data.get(REGISTRATION_TYPE);
            Logger.d(TAG, "Registration queue trigger: type = " + task);

            if (RegistrationType.DELIVERY_CHANNEL_REGISTRATION.name().equals(task)) {
                Logger.d(TAG, "Registration queue trigger: registering with delivery channel...");
                // When unregistered, the task reports success with true, so a missing registration
                // is not reported as a failure. Only SDK_REGISTRATION and the last task type run
                // without this check.
                if (isRegistered) {
                    return new QueuedOperationResult(DeliveryChannel.register(context));
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (RegistrationType.DELIVERY_CHANNEL_REGISTRATION_UPDATE.name().equals(task)) {
                Logger.d(TAG, "Registration queue trigger: updating registration with delivery channel...");
                if (isRegistered) {
                    // The update task makes the same DeliveryChannel.register call as the
                    // first-time delivery channel task.
                    return new QueuedOperationResult(DeliveryChannel.register(context));
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (task.equals(RegistrationType.SDK_REGISTRATION.name())) {
                Logger.d(TAG, "Registration queue trigger: registering the sdk...");
                //the sdk is not registered yet
                OperationResult result = RegistrationRequests.registerSdk(context);
                // The HTTP response is passed on with the success flag, so the queue machinery has
                // the server's reply along with the outcome.
                return new QueuedOperationResult(result.isSuccess(), result.getHttpResponse());

            } else if (task.equals(RegistrationType.SDK_REGISTRATION_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: sdk registration update...");
                if (isRegistered) {
                    // "appKey" holds the old key that updateAppKey put in the extras. Updates
                    // queued without extras pass null here.
                    OperationResult result = RegistrationRequests.updateSdkRegistration(context, data.get("appKey"));
                    return new QueuedOperationResult(result.isSuccess(), result.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            }  else if (task.equals(RegistrationType.TIMEZONE_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: timezone update...");
                if (isRegistered) {
                    OperationResult result = RegistrationRequests.updateTimezone(context);
                    return new QueuedOperationResult(result.isSuccess(), result.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            }  else if (task.equals(RegistrationType.ZEBRA_REGISTRATION.name())) {
                Logger.d(TAG, "Registration queue trigger: zebra registration update...");
                OperationResult result = RegistrationRequests.registerZebra(context);
                return new QueuedOperationResult(result.isSuccess(), result.getHttpResponse());

            }
        } else {
            // Null data falls through to the false result below.
            Logger.d(TAG, "Registration wakeful trigger: extra = null, the extra should define a type REGISTRATION_TYPE = " +
                    RegistrationType.SDK_REGISTRATION.name());
        }

        // Also reached when the stored name matches no branch; false reports the trigger as
        // failed.
        return new QueuedOperationResult(false);
    }

    @Override
    public void scheduleAlarms(Context context, AlarmManager am, PendingIntent pendingIntent, boolean wakeUp) {
        // wakeUp asks for an immediate alarm: an interval of 0 fires at the current
        // elapsedRealtime. Otherwise the delay comes from getSchedulingInterval.
        long interval = 0;
        if (!wakeUp) {
            interval = getSchedulingInterval(context);
        }

        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device, so changing the wall
        // clock does not move the alarm. On newer Android versions set may be delivered inexactly.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent);

        Logger.d(TAG, "Registration service was scheduled with interval " + interval);
    }

    private class RegistrationBackOff extends BackOff {

        RegistrationBackOff(Context context) {
            super(context);
        }

        @Override
        public long[] getBackOffTimeInMin() {
            // Delays in minutes, growing from 1 to 90 over nine entries. How the entries map to
            // attempts is decided by BackOff.
            return new long[]{1, 1, 2, 5, 10, 20, 30, 60, 90};
        }

        @Override
        public String getClassName() {
            // RegistrationJob's back-off returns this same name and the same delays.
            return "RegBackOff";
        }
    }
}
