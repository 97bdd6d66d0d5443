/*
 * Public attribute client that queues work instead of sending at once. Each interface method maps
 * to the static set or delete helper with fixed channel and update flags and a null operation id.
 * The helpers check registration on the caller's thread, then add the operation to the attributes
 * queue on one background thread.
 */
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.QueuedAttributesClient;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.apiinternal.QueuedAttributesClientInternal;
import com.ibm.mce.sdk.util.Logger;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class QueuedAttributesClientImpl implements QueuedAttributesClient, QueuedAttributesClientInternal {

    private static final String TAG = "AttributesClient";

    /**
     * A single-thread executor runs queue additions one at a time in submission order, off the
     * caller's thread. Because it is static, all instances share it.
     */
    private final static Executor ATTRIBUTE_OPERATIONS_EXECUTOR = Executors.newSingleThreadExecutor();

    public final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n" +
            "5725E28, 5725S01, 5725I03\n" +
            "\u05b2\u00a9 Copyright Sample Vendor 2015, ${YEAR}.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    static void deleteAttributes(final Context context, final List<String> idList,
            final boolean channel, final String operationId) {

        Logger.d(TAG, "SDK delete attributes was called with channel = " + channel);
        // Attributes are only queued once the device has a user id and a channel id
        RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        // Without a user id and a channel id the call returns silently: nothing is queued and no
        // error reaches the caller.
        if ( rd.getUserId() == null || rd.getChannelId() == null ) {
            Logger.d(TAG, "User id or channel id are missing. Delete attributes was canceled");
            return;
        }

        // Queuing runs on the attribute executor so the caller does not wait for queue storage.
        ATTRIBUTE_OPERATIONS_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                AttributesQueueConsumer.addToQueue(context, idList, channel, operationId);
                Logger.d(TAG, "Attributes service was initialized with delete attributes");
            }
        });
    }

    static void setAttributes(final Context context, final List<Attribute> attributes,
            final boolean channel, final boolean update, final String operationId) {

        Logger.d(TAG, "SDK set attributes was called with channel = " + channel + " & update = " + update);
        // Attributes are only queued once the device has a user id and a channel id
        RegistrationDetails rd = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        if ( rd.getUserId() == null || rd.getChannelId() == null ) {
            Logger.d(TAG, "User id or channel id are missing. Set attributes was canceled");
            return;
        }

        // On the background thread a JSON serialization failure is only logged, so that set
        // operation is dropped.
        ATTRIBUTE_OPERATIONS_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    AttributesQueueConsumer.addToQueue(context, attributes, channel, update, operationId);
                    Logger.d(TAG, "Attributes service was initialized with set attributes");
                }
                catch (JSONException e) {
                    Logger.e(TAG, "JSON error while creating attributes", e);
                }
            }
        });
    }

    @Override
    public void updateChannelAttributes(final Context context, final List<Attribute> attributes) {
        // Passes update true and a null operation id, so no completion callback is sent for this
        // call.
        setAttributes(context, attributes, true, true, null);
    }

    @Override
    public void updateUserAttributes(final Context context, final List<Attribute> attributes) {
        setAttributes(context, attributes, false, true, null);
    }

    @Override
    public void deleteChannelAttributes(final Context context, final List<String> idList) {
        deleteAttributes(context, idList, true, null);
    }

    @Override
    public void deleteUserAttributes(final Context context, final List<String> idList) {
        deleteAttributes(context, idList, false, null);
    }

    /**
     * Delegates to updateUserAttributes, so it queues with update true, exactly like an update
     * call.
     */
    @Override
    public void setUserAttributes(final Context context, final List<Attribute> attributes) {
        updateUserAttributes(context, attributes);
    }
}
