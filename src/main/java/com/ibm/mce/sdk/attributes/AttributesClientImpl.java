/*
 * Runs attribute set, update and delete requests for the user or channel scope in two layers. The
 * callback-taking methods queue work through QueuedAttributesClientImpl. When a callback is given,
 * they first store a PendingCallback in a shared static map under a random UUID request id.
 * sendCallback later fires that callback's success and removes the entry. The *Now methods do the
 * synchronous send through AttributesManager, after checking that registration has both a user id
 * and a channel id. AttributesOperationTask pairs an operation's description with a Runnable that
 * performs it directly and reports the outcome to its callback.
 */
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationCallback;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.AttributesClient;
import com.ibm.mce.sdk.api.attribute.AttributesOperation;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.apiinternal.AttributesClientInternal;
import com.ibm.mce.sdk.util.AttributesUtil;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class AttributesClientImpl implements AttributesClient, AttributesClientInternal
{

    /**
     * A single thread runs the submitted tasks one at a time, in the order they were submitted.
     */
    private static final Executor ATTRIBUTE_OPERATIONS_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final String TAG = "AttributesClient";

    /**
     * Plain HashMap shared by all instances; every access in this class synchronizes on the map
     * itself. Entries are added only when a callback is supplied and are removed only by
     * sendCallback.
     */
    static final Map<String, PendingCallback> REQUEST_ID_TO_CALLBACK = new HashMap<String, PendingCallback>();
    public final String COPYRIGHT = "\n\n" +
            "Licensed Materials - Property of Sample Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Sample Vendor 2015, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    private Executor executor;

    public AttributesClientImpl()
    {
        this(ATTRIBUTE_OPERATIONS_EXECUTOR);
    }

    /**
     * Lets the caller choose the executor in place of the shared single-thread one.
     */
    public AttributesClientImpl(Executor executor)
    {
        this.executor = executor;
    }

    static void executeAttributesOperation(AttributesOperationTask task, Executor executor)
    {
        // Runs the task asynchronously; the task reports its result through its own callback, not
        // through a return value.
        executor.execute(task);
    }

    /**
     * An id with no entry, such as one already handled, is ignored. onSuccess runs while the lock
     * is held and before removal, so a second call with the same id does nothing.
     */
    static void sendCallback(String requestId)
    {
        synchronized (REQUEST_ID_TO_CALLBACK)
        {
            PendingCallback pc = REQUEST_ID_TO_CALLBACK.get(requestId);
            if (pc != null)
            {
                pc.notifySuccess();
                REQUEST_ID_TO_CALLBACK.remove(requestId);
            }
        }

    }

    public OperationResult deleteAttributesNow(Context context, List<String> attributeKeys, boolean isChannel, boolean retryOnFailure) throws IOException, JSONException
    {
        // both a user id and a channel id are required before sending
        Logger.d(TAG, "SDK delete attributes now was called with channel = " + isChannel);
        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);

        // Missing ids give a failed result with no HTTP response and no exception. IO and JSON
        // errors from the send propagate to the caller.
        if (registrationDetails.getUserId() == null || registrationDetails.getChannelId() == null)
        {
            Logger.d(TAG, "User id or channel id are missing. Delete attributes was canceled");
            return new OperationResult(false, null, null);
        }
        // Unlike setAttributesNow, an empty key list is not short-circuited and is still passed to
        // AttributesManager.
        return AttributesManager.deleteAttributes(context, isChannel, AttributesUtil.getAttributeKeysAsString(attributeKeys), retryOnFailure);
    }

    @Override
    public void deleteChannelAttributes(Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback)
    {
        // Without a callback the request id stays null, so the queued job has no callback to
        // signal.
        String requestId = null;
        if (callback != null)
        {
            requestId = UUID.randomUUID().toString();
            AttributesOperationTask task = AttributesOperationTask.createDeleteTask(this, context, attributeKeys, callback);
            synchronized (REQUEST_ID_TO_CALLBACK)
            {
                // The entry is stored before the request is queued, so a job that finishes quickly
                // can still find it.
                REQUEST_ID_TO_CALLBACK.put(requestId, new PendingCallback(callback, task));
            }
        }
        // true selects the channel scope.
        QueuedAttributesClientImpl.deleteAttributes(context, attributeKeys, true, requestId);
    }

    @Override
    public void deleteUserAttributes(Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback)
    {
        String requestId = null;
        if (callback != null)
        {
            requestId = UUID.randomUUID().toString();
            AttributesOperationTask task = AttributesOperationTask.createDeleteTask(this, context, attributeKeys, callback);
            synchronized (REQUEST_ID_TO_CALLBACK)
            {
                REQUEST_ID_TO_CALLBACK.put(requestId, new PendingCallback(callback, task));
            }
        }
        // false selects the user scope.
        QueuedAttributesClientImpl.deleteAttributes(context, attributeKeys, false, requestId);
    }

    public OperationResult setAttributesNow(Context context, List<Attribute> attributes, boolean isChannel, boolean forceUpdate, boolean retryOnFailure) throws IOException, JSONException
    {
        Logger.d(TAG, "SDK set attributes now was called with channel = " + isChannel + " & update = " + forceUpdate);
        // An empty list succeeds at once, without reading registration details or contacting the
        // server.
        if (attributes.isEmpty())
        {
            return new OperationResult(true, null, null);
        }

        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);

        if (registrationDetails.getUserId() == null || registrationDetails.getChannelId() == null)
        {
            Logger.d(TAG, "User id or channel id are missing. Set attributes was canceled");
            return new OperationResult(false, null, null);
        }

        String attributesAsString = AttributesUtil.getAttributesAsString(attributes);
        // forceUpdate and retryOnFailure are passed through unchanged to AttributesManager.
        return AttributesManager.setAttributes(context, isChannel, forceUpdate, attributesAsString,
                retryOnFailure);

    }

    @Override
    public void setUserAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback)
    {
        // Setting user attributes takes exactly the update path, so it is always sent with
        // forceUpdate true.
        updateUserAttributes(context,attributes, callback);
    }

    @Override
    public void updateChannelAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback)
    {
        String requestId = null;
        if (callback != null)
        {
            requestId = UUID.randomUUID().toString();
            AttributesOperationTask task = AttributesOperationTask.createUpdateTask(this, context, attributes, callback);
            synchronized (REQUEST_ID_TO_CALLBACK)
            {
                REQUEST_ID_TO_CALLBACK.put(requestId, new PendingCallback(callback, task));
            }
        }
        // The flags are channel true and forceUpdate true; the request id may be null.
        QueuedAttributesClientImpl.setAttributes(context, attributes, true, true, requestId);
    }

    @Override
    public void updateUserAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback)
    {
        String requestId = null;
        if (callback != null)
        {
            requestId = UUID.randomUUID().toString();
            AttributesOperationTask task = AttributesOperationTask.createUpdateTask(this, context, attributes, callback);
            synchronized (REQUEST_ID_TO_CALLBACK)
            {
                REQUEST_ID_TO_CALLBACK.put(requestId, new PendingCallback(callback, task));
            }
        }
        // The flags are user scope (false) and forceUpdate true.
        QueuedAttributesClientImpl.setAttributes(context, attributes, false, true, requestId);
    }

    /**
     * Describes one attribute operation to callbacks and can also perform it synchronously when
     * run.
     */
    private static class AttributesOperationTask implements AttributesOperation, Runnable
    {

        private AttributesClientImpl client;
        private Context context;
        private List<Attribute> attributes;
        private List<String> attributeKeys;
        private Type type;
        private OperationCallback<AttributesOperation> callback;
        private boolean channel;

        private AttributesOperationTask(AttributesClientImpl client, Context context, List<Attribute> attributes, List<String> attributeKeys, Type type, OperationCallback<AttributesOperation> callback,boolean channel)
        {
            this.client = client;
            this.context = context;
            this.attributes = attributes;
            this.attributeKeys = attributeKeys;
            this.type = type;
            this.callback = callback;
            this.channel = channel;
        }

        static AttributesOperationTask createDeleteTask(AttributesClientImpl client, Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback)
        {
            return new AttributesOperationTask(client, context, null, attributeKeys, Type.deleteAttributes, callback,false);
        }

        static AttributesOperationTask createUpdateTask(AttributesClientImpl client, Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback)
        {
            return new AttributesOperationTask(client, context, attributes, null, Type.updateAttributes, callback,false);
        }

        @Override
        public List<String> getAttributeKeys()
        {
            return attributeKeys;
        }

        @Override
        public List<Attribute> getAttributes()
        {
            return attributes;
        }

        @Override
        public Type getType()
        {
            return type;
        }

        @Override
        public boolean isChannel()
        {
            return channel;
        }

        /**
         * Dispatches on type to the matching *Now method, with forceUpdate true for updates and
         * retryOnFailure false. The result's success flag chooses onSuccess or onFailure.
         */
        @Override
        public void run()
        {
            OperationResult result = null;
            try
            {
                switch (type)
                {
                    case updateAttributes:
                        result = client.setAttributesNow(context, attributes, channel, true, false);
                        break;
                    case deleteAttributes:
                        result = client.deleteAttributesNow(context, attributeKeys, channel, false);
                        break;
                }

                // If the type matched no case, result would still be null here; the resulting
                // exception is caught below and reported as a failure.
                if (result.isSuccess())
                {
                    callback.onSuccess(this, result);
                }
                else
                {
                    callback.onFailure(this, result);
                }
            }
            catch (Throwable exception)
            {
                // Any Throwable, including one thrown by callback.onSuccess itself, is reported as
                // a failed result that carries the exception.
                callback.onFailure(this, new OperationResult(false, null, exception));
            }
        }

    }

    /**
     * Holds the callback together with the operation object that is handed back to it on success.
     */
    static class PendingCallback
    {
        private AttributesOperation operation;
        private OperationCallback<AttributesOperation> callback;

        public PendingCallback(OperationCallback<AttributesOperation> callback, AttributesOperation operation)
        {
            this.operation = operation;
            this.callback = callback;
        }

        /**
         * The success result carries no HTTP response and no exception.
         */
        public void notifySuccess()
        {
            callback.onSuccess(operation, new OperationResult(true, null, null));
        }
    }
}
