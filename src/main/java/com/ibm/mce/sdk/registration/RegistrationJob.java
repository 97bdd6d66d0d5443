/*
 * Job-side counterpart of RegistrationIntentService, which names this class in getJobClass. It
 * supplies the same RegistrationQueueManger and identical retry delays, and its listener is a new
 * RegistrationIntentService. Its onQueueTrigger reads the same REGISTRATION_TYPE key and makes the
 * same calls for each type, so a change to task handling must be made in both classes to keep them
 * consistent.
 */
package com.ibm.mce.sdk.registration;

import android.content.Context;

import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.queue.QueueManger;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.QueueAlarmListener;
import com.ibm.mce.sdk.wi.QueueJob;

import java.util.Map;

public class RegistrationJob extends QueueJob {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Acme Software 2018, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.\n\n";
    private static final String TAG = "RegistrationJob";

    @Override
    protected QueueAlarmListener getListener() {
        // Returns a fresh listener each time, and it uses the same queue manager type as this job.
        return new RegistrationIntentService();
    }

    @Override
    public QueueManger getQueueManger(Context context) {
        return new RegistrationQueueManger(context);
    }

    @Override
    public QueueAlarmListener.QueuedOperationResult onQueueTrigger(Context context, Map<String, String> data) {
        Logger.d(TAG, "Registration onQueueTrigger was called");

        RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        // The same registration test as the listener: both the channel id and the user id must be
        // stored.
        boolean isRegistered =  rd.getChannelId() != null && rd.getUserId() != null;

        if (data != null) {
            // The key is defined on RegistrationIntentService, so this reads exactly what
            // addToQueue wrote.
            String task = data.get(RegistrationIntentService.REGISTRATION_TYPE);
            Logger.d(TAG, "Registration queue trigger: type = " + task);

            if (RegistrationIntentService.RegistrationType.DELIVERY_CHANNEL_REGISTRATION.name().equals(task)) {
                Logger.d(TAG, "Registration queue trigger: registering with delivery channel...");
                if (isRegistered) {
                    return new QueueAlarmListener.QueuedOperationResult(DeliveryChannel.register(context));
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    // Returns true when unregistered, matching the listener, so the task reports
                    // success rather than failure.
                    return new QueueAlarmListener.QueuedOperationResult(true);
                }
            } else if (RegistrationIntentService.RegistrationType.DELIVERY_CHANNEL_REGISTRATION_UPDATE.name().equals(task)) {
                Logger.d(TAG, "Registration queue trigger: updating registration with delivery channel...");
                if (isRegistered) {
                    return new QueueAlarmListener.QueuedOperationResult(DeliveryChannel.register(context));
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueueAlarmListener.QueuedOperationResult(true);
                }
            } else if (task.equals(RegistrationIntentService.RegistrationType.SDK_REGISTRATION.name())) {
                // No isRegistered check here, because this task is what creates the registration.
                Logger.d(TAG, "Registration queue trigger: registering the sdk...");
                //the sdk is not registered yet
                OperationResult result =  RegistrationRequests.registerSdk(context);
                return new QueueAlarmListener.QueuedOperationResult(result.isSuccess(), result.getHttpResponse());

            } else if (task.equals(RegistrationIntentService.RegistrationType.SDK_REGISTRATION_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: sdk registration update...");
                if (isRegistered) {
                    // "appKey" is the old key put in the extras by updateAppKey, or null when the
                    // task was queued without extras.
                    OperationResult result =  RegistrationRequests.updateSdkRegistration(context, data.get("appKey"));
                    return new QueueAlarmListener.QueuedOperationResult(result.isSuccess(), result.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueueAlarmListener.QueuedOperationResult(true);
                }
            }  else if (task.equals(RegistrationIntentService.RegistrationType.TIMEZONE_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: timezone update...");
                if (isRegistered) {
                    OperationResult result = RegistrationRequests.updateTimezone(context);
                    return new QueueAlarmListener.QueuedOperationResult(result.isSuccess(), result.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueueAlarmListener.QueuedOperationResult(true);
                }
            }  else if (task.equals(RegistrationIntentService.RegistrationType.ZEBRA_REGISTRATION.name())) {
                Logger.d(TAG, "Registration queue trigger: zebra registration update...");
                // Runs without the registration check, like SDK_REGISTRATION.
                OperationResult result = RegistrationRequests.registerZebra(context);
                return new QueueAlarmListener.QueuedOperationResult(result.isSuccess(), result.getHttpResponse());

            }
        } else {
            // Null data ends in the false result below.
            Logger.d(TAG, "Registration wakeful trigger: extra = null, the extra should define a type REGISTRATION_TYPE = " +
                    RegistrationIntentService.RegistrationType.SDK_REGISTRATION.name());
        }

        // Also returned for a type name that matches no branch.
        return new QueueAlarmListener.QueuedOperationResult(false);
    }


    @Override
    protected BackOff getBackoff(Context context) {
        // Creates a new back-off on each call, with the same schedule as the listener's.
        return new RegistrationBackOff(context);
    }

    private class RegistrationBackOff extends BackOff {

        RegistrationBackOff(Context context) {
            super(context);
        }

        @Override
        public long[] getBackOffTimeInMin() {
            // The same nine delays in minutes, 1 to 90, as RegistrationIntentService's back-off.
            return new long[]{1, 1, 2, 5, 10, 20, 30, 60, 90};
        }

        @Override
        public String getClassName() {
            return "RegBackOff";
        }
    }


}
