/*
 * Queue job that stores attribute set and delete requests as string extras maps and replays them
 * against the server when the queue fires. The create*Extra helpers serialize a request into
 * extras. onQueueTrigger routes on the action type, rebuilds the arguments and calls
 * AttributesClientImpl's *Now methods with retry enabled. On success it signals any pending
 * callback by request id. Results go back to the queue as QueuedOperationResult, and
 * AttributesBackOff supplies the retry delays.
 */
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.queue.QueueManger;
import com.ibm.mce.sdk.registration.DeliveryChannelImpl;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.QueueAlarmListener;
import com.ibm.mce.sdk.wi.QueueJob;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AttributesJob extends QueueJob
{
    public final static String COPYRIGHT = "\n\n" +
            "Licensed Materials - Property of Sample Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Sample Vendor 2018, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    /**
     * The channel and update flags are encoded by whether the key is present; readers ignore the
     * stored "true" value.
     */
    public static final String ATTRIBUTES_EXTRAS_KEY = "attributes";
    public static final String UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY = "update";
    public static final String CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY = "channels";
    public static final String ATTRIBUTE_KEYS_EXTRAS_KEY = "keys";
    public static final String ATTRIBUTES_ACTION_TYPE = "ATTRIBUTES_ACTION_TYPE";
    public static final String ATTRIBUTES_REQUEST_ID_KEY = "ATTRIBUTES_REQUEST_ID";
    private static final String TAG = "AttributesJob";

    @Override
    public QueueManger getQueueManger(Context context)
    {
        return new AttributesQueueManager(context);
    }

    /**
     * Neither extras helper sets ATTRIBUTES_ACTION_TYPE or the request id, so those must be added
     * before onQueueTrigger can route the entry.
     */
    private static Map<String, String> createAttributesDeletesExtra(List<String> attributeKeys, boolean isChannel)
    {
        Map<String, String> extras = new HashMap<String, String>();

        JSONArray keysJson = DeliveryChannelImpl.StringJson.toJSONArray(attributeKeys);
        extras.put(ATTRIBUTE_KEYS_EXTRAS_KEY, keysJson.toString());
        if (isChannel)
        {
            extras.put(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        return extras;
    }

    /**
     * Example: with isChannel true and forceUpdate false, the result is {"attributes": "[...]",
     * "channels": "true"}, with no "update" key.
     */
    public static Map<String, String> createAttributesExtra(List<Attribute> attributes, boolean isChannel, boolean forceUpdate) throws JSONException
    {
        Map<String, String> extras = new HashMap<String, String>();

        JSONArray attributesJson = AttributeJson.toJSONArray(attributes);
        extras.put(ATTRIBUTES_EXTRAS_KEY, attributesJson.toString());
        if (isChannel)
        {
            extras.put(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }
        if (forceUpdate)
        {
            extras.put(UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        }

        return extras;
    }

    public OperationResult setAttributes(Context context, Map<String, String> extras)
    {
        OperationResult result = null;
        try
        {
            // Only key presence is tested, matching how createAttributesExtra writes the flags.
            boolean isChannel = extras.containsKey(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            boolean isUpdate = extras.containsKey(UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY);
            String attributesStringJson = extras.get(ATTRIBUTES_EXTRAS_KEY);
            List<Attribute> attributes = AttributeJson.fromJSONArray(new JSONArray(attributesStringJson));
            Logger.d(TAG,"Set attributes will be sent to the server with isChannel = " + isChannel + " & isUpdate = " + isUpdate);
            // retryOnFailure is true here, unlike the direct task path. The cast expects
            // getAttributesClient(true) to return AttributesClientImpl.
            result = ((AttributesClientImpl)MceSdk.getAttributesClient(true)).setAttributesNow(context, attributes, isChannel, isUpdate, true);
        }
        catch (MalformedURLException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e);
            result = new OperationResult(false, null, e);
        }
        catch (IOException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE", e);
            result = new OperationResult(false, null, e);
        }
        catch (JSONException e)
        {
            // JSON parse errors become a failed result without being logged.
            result = new OperationResult(false, null, e);
        }

        return result;
    }

    public OperationResult deleteAttributes(Context context, Map<String, String> extras)
    {
        OperationResult result = null;
        try
        {
            boolean isChannel = extras.containsKey(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);

            String keysStringJson = extras.get(ATTRIBUTE_KEYS_EXTRAS_KEY);
            List<String> keys = DeliveryChannelImpl.StringJson.fromJSONArray(new JSONArray(keysStringJson));
            Logger.d(TAG,"Delete attributes will be sent to the server with isChannel = " + isChannel);
            // The deleted keys come from the JSON array string that createAttributesDeletesExtra
            // wrote.
            result = ((AttributesClientImpl)MceSdk.getAttributesClient(true)).deleteAttributesNow(context, keys, isChannel, true);
        }
        catch (MalformedURLException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e);
            result = new OperationResult(false, null, e);
        }
        catch (IOException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE", e);
            result = new OperationResult(false, null, e);
        }
        catch (JSONException e)
        {
            result = new OperationResult(false, null, e);
        }

        return result;
    }

    @Override
    protected QueueAlarmListener getListener()
    {
        return new AttributesQueueConsumer();
    }

    @Override
    protected BackOff getBackoff(Context context)
    {
        return new AttributesBackOff(context);
    }

    private class AttributesBackOff extends BackOff
    {
        AttributesBackOff(Context context)
        {
            super(context);
        }

        @Override
        public long[] getBackOffTimeInMin()
        {
            // Retry delays in minutes, with nine steps that grow from 1 to 90 minutes.
            return new long[]{1, 1, 2, 5, 10, 20, 30, 60, 90};
        }

        @Override
        public String getClassName()
        {
            return "AttrBackOff";
        }
    }

    @Override
    public QueueAlarmListener.QueuedOperationResult onQueueTrigger(Context context, Map<String, String> extras)
    {
        Logger.d(TAG, "Attributes onQueueTrigger was called");
        if (extras != null)
        {
            OperationResult result = null;

            String type = extras.get(ATTRIBUTES_ACTION_TYPE);
            String requestId = extras.get(ATTRIBUTES_REQUEST_ID_KEY);

            Logger.d(TAG,"Attributes action type: " + type);

            // ATTRIBUTES_ACTION_TYPE must be present and equal one of the enum constant names,
            // such as "SET_ATTRIBUTES"; otherwise result stays null.
            if (type.equals(AttributesActionType.SET_ATTRIBUTES.name()))
            {
                result = setAttributes(context, extras);
            }
            else if (type.equals(AttributesActionType.DELETE_ATTRIBUTES.name()))
            {
                result = deleteAttributes(context, extras);
            }

            // The callback fires only after a successful send. After a failed attempt the pending
            // entry stays in the map, so a later successful retry can still signal it.
            if (result.isSuccess() && requestId != null)
            {
                AttributesClientImpl.sendCallback(requestId);
            }

            // The queue uses the success flag and the HTTP response to decide whether to retry
            // this entry.
            return new QueueAlarmListener.QueuedOperationResult(result.isSuccess(), result.getHttpResponse());
        }

        Logger.e(TAG, "Extra is null in MCEAttributesListener.");
        // Null extras cannot be routed, so the attempt is reported as a failure.
        return new QueueAlarmListener.QueuedOperationResult(false);
    }

    /**
     * Stored in extras by name(), which onQueueTrigger compares against.
     */
    public enum AttributesActionType{
        SET_ATTRIBUTES,
        DELETE_ATTRIBUTES
    }
}
