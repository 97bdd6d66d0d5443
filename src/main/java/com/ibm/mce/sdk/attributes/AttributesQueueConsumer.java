/*
 * Queues attribute set and delete operations as string maps and carries them out later when the
 * queue fires. addToQueue builds extras holding the attributes or keys as JSON text, presence-only
 * flags for channel and update, the action type and an optional request id, then adds them through
 * AttributesQueueManager. onQueueTrigger reads the action type, rebuilds the lists from JSON and
 * hands them to AttributesClientImpl's setAttributesNow or deleteAttributesNow. It sends the
 * request callback only on success. Scheduling uses an elapsed-realtime wakeup alarm, and retries
 * follow a fixed backoff table.
 */
package com.ibm.mce.sdk.attributes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.queue.QueueManger;
import com.ibm.mce.sdk.registration.DeliveryChannelImpl;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.QueueAlarmListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AttributesQueueConsumer extends QueueAlarmListener {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Sample Vendor 2015, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    private final static String TAG = "AttributesIntentService";

    /**
     * These flags are written with the value "true", but readers here check only containsKey, so
     * leaving a key out is the only way to mean false.
     */
    public static final String CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY = "channels";
    public static final String UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY = "update";

    /**
     * Both hold JSON array text: attribute objects for set operations and key strings for deletes.
     */
    public static final String ATTRIBUTES_EXTRAS_KEY = "attributes";
    public static final String ATTRIBUTE_KEYS_EXTRAS_KEY = "keys";

    /**
     * Action types are stored by enum name() and matched again by string comparison in
     * onQueueTrigger.
     */
    public static final String ATTRIBUTES_ACTION_TYPE = "ATTRIBUTES_ACTION_TYPE";
    public static final String ATTRIBUTES_REQUEST_ID_KEY = "ATTRIBUTES_REQUEST_ID";

    public enum AttributesActionType {
        SET_ATTRIBUTES, DELETE_ATTRIBUTES;
    }

    public AttributesQueueConsumer() {
        super(AttributesQueueConsumer.class.getName());
    }

    public static void addToQueue(Context context, List<String> attributeKeys, boolean isChannel, String requestId) {
        // A null requestId leaves the request id entry out, so no callback is sent when the queued
        // delete later succeeds. A new consumer instance is registered as the listener for each
        // entry.
        Map<String, String> extras = createAttributesDeletesExtra(attributeKeys, isChannel);
        extras.put(ATTRIBUTES_ACTION_TYPE, AttributesActionType.DELETE_ATTRIBUTES.name());

        if (requestId != null) {
            extras.put(ATTRIBUTES_REQUEST_ID_KEY, requestId);
        }

        AttributesQueueManager manger = new AttributesQueueManager(context);
        AttributesQueueConsumer listener = new AttributesQueueConsumer();
        manger.add(listener, extras);
    }

    public static void addToQueue(Context context,
            List<Attribute> attributes, boolean isChannel, boolean isUpdate, String requestId) throws JSONException {
        // Throws JSONException on the caller's thread if the attributes cannot be serialized,
        // before anything is queued.
        Map<String, String> extras = createAttributesExtra(attributes, isChannel, isUpdate);
        extras.put(ATTRIBUTES_ACTION_TYPE, AttributesActionType.SET_ATTRIBUTES.name());

        if (requestId != null) {
            extras.put(ATTRIBUTES_REQUEST_ID_KEY, requestId);
        }

        AttributesQueueManager manger = new AttributesQueueManager(context);
        AttributesQueueConsumer listener = new AttributesQueueConsumer();
        manger.add(listener, extras);
    }

    private static Map<String, String> createAttributesDeletesExtra(List<String> idList, boolean isChannel) {
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put(AttributesQueueConsumer.ATTRIBUTE_KEYS_EXTRAS_KEY, DeliveryChannelImpl.StringJson.toJSONArray(idList).toString());
        if (isChannel) {
            extras.put(AttributesQueueConsumer.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        return extras;
    }

    public static Map<String, String> createAttributesExtra(List<Attribute> attributes,
            boolean isChannel, boolean isUpdate) throws JSONException {
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put(AttributesQueueConsumer.ATTRIBUTES_EXTRAS_KEY, AttributeJson.toJSONArray(attributes).toString());
        
        if (isChannel) {
            extras.put(AttributesQueueConsumer.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        if (isUpdate) {
        	extras.put(AttributesQueueConsumer.UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        return extras;
    }

    @Override
    public Class getJobClass(Context context) {
        return AttributesJob.class;
    }

    @Override
    public void scheduleAlarms(Context context, AlarmManager alarmManager, PendingIntent operation, boolean isRetry) {
        // A retry is scheduled immediately with a delay of 0. Otherwise the alarm fires
        // getSchedulingInterval after now on the elapsed-realtime clock and wakes the device.
        long delay = isRetry ? 0 : getSchedulingInterval(context);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, operation);
        Logger.d(TAG, "Attributes service was scheduled with interval " + (SystemClock.elapsedRealtime() + delay));
    }

    @Override
    public QueuedOperationResult onQueueTrigger(Context context, Map<String, String> extras) {
        Logger.d(TAG, "Attributes onQueueTrigger was called");

        OperationResult result;
        // Null extras give a failed result with no HTTP response.
        if (extras != null) {

            String actionType = extras.get(AttributesQueueConsumer.ATTRIBUTES_ACTION_TYPE);
            String requestId = extras.get(AttributesQueueConsumer.ATTRIBUTES_REQUEST_ID_KEY);

            Logger.d(TAG, "Attributes action type: " + actionType);

            result = null;
            // Sends SET_ATTRIBUTES and DELETE_ATTRIBUTES to the matching method below, which
            // converts the JSON text back into lists.
            if (actionType.equals(AttributesActionType.SET_ATTRIBUTES.name())) {
                result = setAttributes(context, extras);
            }
            else if (actionType.equals(AttributesActionType.DELETE_ATTRIBUTES.name())) {
                result = deleteAttributes(context, extras);
            }

            // The callback for the queued request id fires only when the operation succeeded.
            if (result.isSuccess() && requestId != null) {
                AttributesClientImpl.sendCallback(requestId);
            }
        }
        else {
            Logger.e(TAG, "Extra is null in MCEAttributesListener.");
            return new QueuedOperationResult(false);
        }

        // Hands the success flag and the HTTP response back to the queue framework.
        return new QueuedOperationResult(result.isSuccess(), result.getHttpResponse());
    }

    @Override
    public QueueManger getQueueManger(Context context) {
        return new AttributesQueueManager(context);
    }

    public OperationResult deleteAttributes(Context context, Map<String, String> extras) {
        try {
            boolean isChannel = extras.containsKey(AttributesQueueConsumer.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            // Rebuilds the key list from the JSON text and delegates with reportToApps true. Any
            // IO or JSON failure becomes a failed result, and JSON errors are not logged.
            List<String> attributesKeys = DeliveryChannelImpl.StringJson.fromJSONArray(new JSONArray(extras.get(AttributesQueueConsumer.ATTRIBUTE_KEYS_EXTRAS_KEY)));
            Logger.d(TAG, "Delete attributes will be sent to the server with isChannel = " + isChannel);
            AttributesClientImpl attributesClientImpl = (AttributesClientImpl)MceSdk.getAttributesClient(true);
            return attributesClientImpl.deleteAttributesNow(context, attributesKeys, isChannel, true);
        }
        catch (MalformedURLException e) {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e);
            return new OperationResult(false, null, e);
        }
        catch (IOException e) {
            Logger.e(TAG, "Error while updating attributes with MCE", e);
            return new OperationResult(false, null, e);
        }
        catch (JSONException e) {
            return new OperationResult(false, null, e);
        }
    }

    public OperationResult setAttributes(Context context, Map<String, String> extras) {
        try {
            boolean isChannelAttributes = extras.containsKey(AttributesQueueConsumer.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            boolean isUpdate = extras.containsKey(AttributesQueueConsumer.UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY);
            // Rebuilds Attribute objects from the queued JSON and keeps the channel and update
            // flags taken from key presence, so the direct send uses the same PUT or POST choice
            // as when the operation was queued.
            List<Attribute> attributes = AttributeJson.fromJSONArray(new JSONArray(extras.get(AttributesQueueConsumer.ATTRIBUTES_EXTRAS_KEY)));
            Logger.d(TAG, "Set attributes will be sent to the server with isChannel = " + isChannelAttributes + " & isUpdate = " + isUpdate);
            AttributesClientImpl attributesClientImpl = (AttributesClientImpl)MceSdk.getAttributesClient(true);
            return attributesClientImpl.setAttributesNow(context, attributes, isChannelAttributes, isUpdate, true);
        }
        catch (MalformedURLException e) {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e);
            return new OperationResult(false, null, e);
        }
        catch (IOException e) {
            Logger.e(TAG, "Error while updating attributes with MCE", e);
            return new OperationResult(false, null, e);
        }
        catch (JSONException e) {
            return new OperationResult(false, null, e);
        }
    }

    @Override
    protected BackOff getBackoff(Context context) {
        return new AttributesBackOff(context);
    }

    /**
     * Retry delays in minutes, per the method name: 1, 1, 2, 5, 10, 20, 30, 60 and 90.
     */
    private class AttributesBackOff extends BackOff {

        AttributesBackOff(Context context) {
            super(context);
        }

        @Override
        public long[] getBackOffTimeInMin() {
            return new long[] { 1, 1, 2, 5, 10, 20, 30, 60, 90 };
        }

        @Override
        public String getClassName() {
            return "AttrBackOff";
        }
    }
}
