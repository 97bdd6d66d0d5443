package com.ibm.mce.sdk.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.MceSdkConfiguration;
import com.ibm.mce.sdk.gcm.Gcm;
import com.ibm.mce.sdk.notification.NotificationsUtility;
import com.ibm.mce.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <b>Internal Use Only</b>
 * <p>
 * Base class for the push messaging delivery channels.
 */
public abstract class DeliveryChannelImpl {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted " +
            "Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    private static final String TAG = "DeliveryChannelImpl";

    /**
     * Notifies the {@link BroadcastReceiver broadcasts} based on the {@link BroadcastAction} given.
     *
     * @param context The application's context
     * @param broadcastAction the {@link BroadcastAction} to be broadcasted
     * @param data the bundle containing the payload as key-value pairs
     * @param requestId id of the request when the error packet has been received
     */
    public void broadcastFeedback(Context context, Constants.Feedback.BroadcastAction broadcastAction, Bundle data, String requestId){
        // Limited to the app's own package so that no other app receives the feedback.
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.ibm.mce.sdk.NOTIFIER");
        intent.putExtra("FEEDBACK_KEY", broadcastAction.toString());

        if(data != null){
            intent.putExtra("com.ibm.mce.sdk.BUNDLE_EXTRAS", data);
        }

        // Added even when requestId is null, so receivers always find the key present.
        intent.putExtra("com.ibm.mce.sdk.ERROR_ID_EXTRA", requestId);

        context.sendBroadcast(intent);
    }

    /**
     * Notifies the {@link FeedbackBroadcastReceiver broadcasts} with the notifier type given.
     *
     * @param context The application's context
     * @param notifier the notifier type to be broadcast
     * @param feedback the {@link Intent intent} containing the information to be sent to the feedback BroadcastReceiver
     */
    public void broadcastFeedback(Context context, String notifier, Intent feedback){
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.ibm.mce.sdk.NOTIFIER");
        intent.putExtra("FEEDBACK_KEY", notifier);
        intent.putExtra("com.ibm.mce.sdk.INTENT_ACTION", feedback.getAction());
        intent.putExtra("com.ibm.mce.sdk.INTENT_PACKAGE", feedback.getPackage());
        // The extras bundle may be null when the incoming intent carries none.
        intent.putExtra("com.ibm.mce.sdk.BUNDLE_EXTRAS", feedback.getExtras());

        context.sendBroadcast(intent);
    }

    /**
     * Returns the app key used by this delivery channel
     *
     * @param config - The SDK configuration
     * @return The app key
     */
    public abstract String getAppKey(MceSdkConfiguration config);

    /**
     * Retrieves the type of the delivery channel being used
     */
    public abstract String getChannelType();

    /**
     * @param context receive Mce application's context and checks if the delivery channel is enabled.
     * @return the valid Registration ID if enabled, an empty string otherwise
     */
    public String getRegistrationId(Context context) {
        // Reads the enabled flag here and again on the next line, so the logged value can differ
        // from the one acted on.
        Logger.d(TAG, "Is delivery channel enabled: " + RegistrationStore.isDeliveryChannelEnabled(context));

        // Returns an empty string, not null, when the channel is disabled, so callers can tell it
        // apart from having no registration.
        return RegistrationStore.isDeliveryChannelEnabled(context) ? getRegistrationIdInternal(context) : "";
    }

    /**
     * @param context Mce application's context
     * @return the Registration ID of the current Delivery Channel
     */
    public abstract String getRegistrationIdInternal(Context context);

    /**
     * Stores the new registration of the delivery channel and queues an SDK registration update.
     */
    public void handleOnRegisterationEvent(Context context, String registrationID, boolean resetQueue) {
        Logger.i(TAG, "Registered successfully with delivery channel with id: ." + registrationID);

        // An empty or null id counts as not registered, but it is still stored as the device token
        // on the next line.
        RegistrationStore.setChannelRegistered(context,registrationID != null && registrationID.length() > 0);
        RegistrationStore.setDeviceToken(context, registrationID);
        // The app version is stored together with the token, likely so that an app update can be
        // noticed later.
        RegistrationStore.setAppVersion(context, Gcm.getAppVersion(context));

        Logger.d(TAG, "Delivery channel registration updated. Initializing sdk registration update");
        // Queued before the feedback broadcast, so receivers hear of the registration after the
        // SDK update has already been requested.
        RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.SDK_REGISTRATION_UPDATE);
        broadcastFeedback(context, Constants.Feedback.BroadcastAction.DELIVERY_CHANNEL_REGISTERED, null, null);

        // The registration queue is marked successful only when the caller asks for it; by then
        // the SDK update has already been queued.
        if(resetQueue){
            new RegistrationQueueManger(context).success();
        }
    }

    /**
     * @param context Mce application's context
     * @param message Intent received from the messaging servers
     */
    public void handleReceivedMassages(Context context, Intent message) {
        Logger.i(TAG, "Message received from delivery channel servers");

        // With notifications disabled the message is dropped, and no MESSAGE_RECEIVED feedback is
        // sent.
        if(MceSdk.getNotificationsClient().isNotificationEnabled(context)){
            Logger.i(TAG, "Message from delivery channel servers is processed");

            Bundle extras = message.getExtras();
            // Receivers get MESSAGE_RECEIVED even when the default notification is not shown or
            // its payload fails to parse.
            broadcastFeedback(context, Constants.Feedback.BroadcastAction.MESSAGE_RECEIVED, extras, null);

            if(MceSdk.getNotificationsClient().isDefaultNotificationsEnabled(context)){
                Logger.d(TAG, "Showing notification");
                try{
                    NotificationsUtility.showNotification(context, extras);
                }catch(JSONException e){
                    Logger.e(TAG, "Failed to parse notification payload.", e);
                    // Sends the whole original intent so receivers can inspect the message that
                    // failed to parse.
                    broadcastFeedback(context, Constants.Feedback.BroadcastAction.ILLEGAL_MESSAGE_RECEIVED.toString(), message);
                }
            }else{
                Logger.d(TAG, "Message received from delivery channel servers. Default notification is disabled");
            }
        }else{
            Logger.i(TAG,  "Message received from delivery channel servers. Notifications are disabled.");
        }
    }

    /**
     * @param config Updated Configuration
     * @param context Mce application's context
     * @return true if the SDK should be re-registered, otherwise false
     *
     * Handles updated properties of the configuration
     */
    public abstract boolean handleUpdatedConfig(MceSdkConfiguration config, Context context);

    /**
     * @param config the configuration from which to initialize the components
     * @param context Mce application's context
     * @see MceSdkConfiguration
     *
     * Initialises the properties of the delivery channel.
     */
    public void initialiseComponents(Context context, MceSdkConfiguration config) {
        Logger.d(TAG, "Initializing components");

        // Subclasses do their setup in initializeChannel; this method adds only logging around it.
        initializeChannel(context, config);
    }

    /**
     * @param context Mce application's context
     * @param config the configuration
     * @see MceSdkConfiguration
     *
     * Initialises the properties of the delivery channel.
     */
    public abstract void initializeChannel(Context context, MceSdkConfiguration config);

    /**
     * @param config Mce application's configurations to read its properties
     * @return true if the Messaging Service is enabled in the Configurations
     */
    public abstract boolean isEnabledInMCEProperties(MceSdkConfiguration config);

    /**
     * @return true if SDK reregistration is needed
     */
    public abstract boolean isReRegistrationNeeded(Context context);

    /**
     * @param context Mce application's context
     * @return true if registration is triggered. Otherwise, false
     */
    public abstract boolean reRegister(Context context);

    /**
     * @param context Mce application's context
     * @return true if registration is triggered. Otherwise, false
     */
    public abstract boolean register(Context context);

    /**
     * Helpers that convert between JSON arrays and string lists; a null input always gives a null
     * output.
     */
    public static class StringJson{

        public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted " +
                "Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

        /**
         * Converts a JSON array to a java collection, ensures all items associated with this array are casted as a String
         * @param jsonArr the json array encoding the collection values
         * @return a java collection containing all the items in jsonArr and typed as String, or null if jsonArr is null
         * @throws JSONException
         *             if the JSON array does not contain Strings, see {@link JSONArray#getString(int)}.
         */
        public static List<String> fromJSONArray(JSONArray jsonArr) throws JSONException {
            if(jsonArr == null)
                return null;

            // Sized up front to the array length; an empty array gives an empty list, not null.
            List<String> collection = new ArrayList<>(jsonArr.length());

            for (int i = 0; i < jsonArr.length(); i++) {
                // getString converts non-string items to text, and it fails for JSON null items.
                collection.add(jsonArr.getString(i));
            }

            return collection;
        }

        /**
         * Enables conversion of a <code>List</code> to a <code>JSONArray</code>
         * @param values list to convert
         * @return a JSON array containing the values of the List
         */
        public static JSONArray toJSONArray(List<String> values){
            if(values == null) return null;

            JSONArray jsonArray = new JSONArray();

            for(String value : values){
                // A null element is stored as is, so the array keeps the same length as the list.
                jsonArray.put(value);
            }

            return jsonArray;
        }

        /**
         * Enables conversion of a <code>String[]</code> to a <code>JSONArray</code>
         * @param values array to convert
         * @return a JSON array containing the values of the array
         */
        public static JSONArray toJSONArray(String[] values){
            if(values == null) return null;

            JSONArray jsonArray = new JSONArray();

            for(String value : values){
                jsonArray.put(value);
            }

            return jsonArray;
        }
    }
}
