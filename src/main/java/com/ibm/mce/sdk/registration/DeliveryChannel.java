package com.ibm.mce.sdk.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.MceSdkConfiguration;
import com.ibm.mce.sdk.util.Logger;

/**
 * <b>Internal Use Only</b>
 * <p>
 * DeliveryChannel class retrieves the type of the DeliveryChannel registered to register the application with MCE Notification. It can
 * retrieve {@link #getRegistrationId(Context) registration Id} currently controlling the flow of notifications to the device.
 */
public class DeliveryChannel{

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted " +
            "Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    /** The TAG of the logger */
    private static final String TAG = "DeliveryChannel";

    /** Lock to the Delivery Channel retrieved */
    private static final Object CHANNEL_RETRIEVE_LOCK = new Object();

    /** MceSdk not initialized class */
    private static final DeliveryChannelImpl SDK_NOT_INITIALIZED = new NoOpDeliveryChannel();

    /** Delivery Channel to be used in the application */
    private static DeliveryChannelImpl deliveryChannelImpl = null;

    /**
     * Broadcasts {@link Intent} to the feedback BroadcastReceiver.
     *
     * <p>
     * Applications should register the {@link Intent} to an IntentFilter class to receive the broadcasted messages in their
     * {@linkplain BroadcastReceiver}.
     * </p>
     *
     * @param context
     *            the Context
     * @param notifier
     *            the {@link BroadcastAction} for this notification
     * @param data the bundle containing the payload as key-value pairs
     * @param requestId id of the request when the error packet has been received
     */
    public static void broadcastFeedback(Context context, Constants.Feedback.BroadcastAction notifier, Bundle data, String requestId){
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        channel.broadcastFeedback(context, notifier, data, requestId);
    }

    /**
     * Returns the app key used by the Delivery Channel.
     *
     * @param context The application's context
     * @param config The SDK's configuration
     * @return The app key
     */
    public static String getAppKey(Context context, MceSdkConfiguration config) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        return channel.getAppKey(config);
    }

    /**
     * Retrieves the type of the messaging service of the MceSdk. The currently supported services are fcm and gcm.
     * @param context Application's context
     * @return the channel type in use, null if no channel is configured or it failed to create the channel
     */
    public static String getChannelType(Context context) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        return channel.getChannelType();
    }

    private static DeliveryChannelImpl getDeliveryChannelImpl() {
        return deliveryChannelImpl;
    }

    private static DeliveryChannelImpl getDeliveryChannelImpl(Context context) {
        // Read the field once into a local so the fast path costs only one read and needs no lock;
        // once set, the channel is never replaced.
        DeliveryChannelImpl channel = deliveryChannelImpl;

        if (channel != null) {
            return channel;
        }

        // Double-checked creation: two threads that both miss the fast path meet here, and only
        // the first one loads the class.
        synchronized(CHANNEL_RETRIEVE_LOCK){
            // Checked again under the lock because another thread may have set the channel while
            // this one waited.
            if(getDeliveryChannelImpl() == null){
                String deliveryChannelClassName = RegistrationStore.getChannelClassName(context);
                // Without a stored class name the no-op channel is returned but not cached, so a
                // later call made after setDeliveryChannel can still load the real channel.
                if(deliveryChannelClassName == null){
                    return SDK_NOT_INITIALIZED;
                }
                try {
                    // The channel class is loaded by name, so a push module that is not on the
                    // classpath fails here at run time instead of at build time.
                    Class<?> deliveryChannelClass = Class.forName(deliveryChannelClassName);

                    deliveryChannelImpl = (DeliveryChannelImpl) deliveryChannelClass.newInstance();

                } catch (Throwable e) {
                    Logger.e(TAG, "Failed to load delivery channel", e);
                    // The fallback is cached, so a failed load is never retried for the life of
                    // the process and every later call logs "No delivery channel found".
                    deliveryChannelImpl = new MissingDeliveryChannel();
                }
            }

            return getDeliveryChannelImpl();
        }
    }

    /**
     * Retrieves the messaging service of this Mce SDK.
     *
     * @param context  Application's context
     * @return the {@link MceSdkConfiguration.MessagingService messaging service}
     * @see MceSdkConfiguration.MessagingService
     */
    public static MceSdkConfiguration.MessagingService getMessagingService(Context context) {
        // Stays null for any stored class name other than the two known ones, and also when no
        // name has been stored yet.
        MceSdkConfiguration.MessagingService messagingService = null;

        String deliveryChannel = RegistrationStore.getChannelClassName(context);

        // These literals have to match exactly the names written by setDeliveryChannel.
        if("com.ibm.mce.sdk.fcm.FcmDeliveryChannel".equals(deliveryChannel)){
            messagingService = MceSdkConfiguration.MessagingService.fcm;
        }else if("com.ibm.mce.sdk.gcm.GcmDeliveryChannel".equals(deliveryChannel)){
            messagingService = MceSdkConfiguration.MessagingService.gcm;
        }

        return messagingService;
    }

    /**
     * Retrieves the registration ID from the current delivery channel.
     *
     * @param context  Application's context
     * @return an identifier of the current registration, null if there is no channel id
     * @see DeliveryChannel
     */
    public static String getRegistrationId(Context context) {
        // Returns null, not an empty string, when there is no channel id, so callers can tell
        // "never registered" apart from "channel disabled".
        if(RegistrationStore.getChannelId(context) == null) return null;

        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        return channel.getRegistrationId(context);
    }

    /**
     * Raised when the delivery channel successfully registered.
     * @param context Application's context
     * @param registrationId The new registration id from the delivery channel
     * @param resetQueue Marks the registration queue as successful when true
     * */
    public static void handleOnRegisterationEvent(Context context, String registrationId, boolean resetQueue) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        channel.handleOnRegisterationEvent(context, registrationId, resetQueue);
    }

    /**
     * Handles notification or data messages received from the messaging servers.
     * @param context Application's context
     * @param intent The Intent containing the message sent by the messaging servers
     */
    public static void handleReceivedMassages(Context context, Intent intent) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        channel.handleReceivedMassages(context, intent);
    }

    /**
     * Handles updated properties of the MceSdk.
     * @param config Updated Configuration
     * @param context Application's context
     * @return true if the SDK should be re-registered, otherwise false
     */
    public static boolean handleUpdatedConfig(MceSdkConfiguration config, Context context) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        return channel.handleUpdatedConfig(config, context);
    }

    /**
     * Initialises the properties of the MceSdk.
     * @param context Application's context
     * @param config configurations to read properties from
     * @see MceSdkConfiguration
     */
    public static void initialiseComponents(Context context, MceSdkConfiguration config) {
        // The class name has to be stored before the channel is looked up, because the lookup
        // reads it from RegistrationStore. If a channel was already cached, it stays in use even
        // when the messaging service changes.
        setDeliveryChannel(context, config.getMessagingService());

        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        channel.initialiseComponents(context, config);
    }

    /**
     * Only tests whether the class can be loaded; it has no other effect.
     */
    private static boolean isADMAvailable() {
        boolean result = false;
        try {
            Class.forName("com.amazon.device.messaging.ADM");
            result = true;
        } catch (ClassNotFoundException e) {
        }

        return result;
    }

    /**
     * Checks if the Messaging Service is enabled in the MCEProperties.
     * @param context Application's context
     * @param config Mce SDK configuration object
     * @return true if the Messaging service is enabled. Otherwise false.
     */
    public static boolean isEnabledInMCEProperties(Context context, MceSdkConfiguration config) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);

        return channel.isEnabledInMCEProperties(config);
    }

    /**
     * Checks if re-registration with the Delivery Channel is needed
     * @param context Application's context
     * @return true if re-registration is needed. False if it is not needed or there is no channel id.
     */
    public static boolean isReRegistrationNeeded(Context context) {
        // A null channel id means the SDK has not registered, so re-registration is not asked
        // about and the channel is never loaded.
        if(MceSdk.getRegistrationClient().getRegistrationDetails(context).getChannelId() == null) return false;

        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);

        return channel.isReRegistrationNeeded(context);
    }

    /**
     * Re-registers the device with Delivery Channel.
     * @param context Application's context
     * @return true if re-registration was triggered with the Delivery Channel. Otherwise false.
     */
    public static boolean reRegister(Context context) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);
        return channel.reRegister(context);
    }

    /**
     * Performs registration with Delivery Channel.
     * @param context Application's context
     * @return true if registration was triggered with the Delivery Channel. Otherwise false.
     */
    public static boolean register(Context context) {
        DeliveryChannelImpl channel = getDeliveryChannelImpl(context);

        return channel.register(context);
    }

    /**
     * Sets the Delivery Channel type based on the messaging service.
     * @param context Application's context
     * @param messagingService The Messaging service to be used (FCM or GCM)
     * @see DeliveryChannelImpl
     */
    public static void setDeliveryChannel(Context context, MceSdkConfiguration.MessagingService messagingService) {
        // Every value other than fcm, null included, selects the GCM channel.
        if(messagingService == MceSdkConfiguration.MessagingService.fcm){
            Logger.d(TAG, "Setting delivery channel to FCM");
            RegistrationStore.setDeliveryChannelClassName(context, "com.ibm.mce.sdk.fcm.FcmDeliveryChannel");
        }else{
            Logger.d(TAG, "Setting delivery channel to GCM");
            RegistrationStore.setDeliveryChannelClassName(context, "com.ibm.mce.sdk.gcm.GcmDeliveryChannel");
        }
    }

    /**
     * Delivery Channel class used if the Mce SDK was not initialized.
     */
    private static class NoOpDeliveryChannel extends DeliveryChannelImpl {
        @Override
        public String getAppKey(MceSdkConfiguration config) {
            return null;
        }
        @Override
        public String getChannelType() {
            return null;
        }

        @Override
        public String getRegistrationIdInternal(Context context) {
            return null;
        }
        @Override
        public boolean handleUpdatedConfig(MceSdkConfiguration config, Context context) {
            return false;
        }
        @Override
        public void initializeChannel(Context context, MceSdkConfiguration config) {}
        @Override
        public boolean isEnabledInMCEProperties(MceSdkConfiguration config) {
            return false;
        }
        @Override
        public boolean isReRegistrationNeeded(Context context) {
            return false;
        }
        @Override
        public boolean reRegister(Context context) {
            return false;
        }
        @Override
        public boolean register(Context context) {
            return false;
        }
    }

    /**
     * Delivery Channel class used if the Delivery Channel cannot
     * be found in the application.
     */
    private static class MissingDeliveryChannel extends DeliveryChannelImpl {
        @Override
        public String getAppKey(MceSdkConfiguration config) {
            Logger.e(TAG, "No delivery channel found");
            return null;
        }

        @Override
        public String getChannelType() {
            Logger.e(TAG, "No delivery channel found");
            return null;
        }

        @Override
        public String getRegistrationIdInternal(Context context) {
            Logger.e(TAG, "No delivery channel found");
            return null;
        }
        @Override
        public boolean handleUpdatedConfig(MceSdkConfiguration config, Context context) {
            return false;
        }
        @Override
        public void initializeChannel(Context context, MceSdkConfiguration config) {
            Logger.e(TAG, "No delivery channel found");
        }
        @Override
        public boolean isEnabledInMCEProperties(MceSdkConfiguration config) {
            Logger.e(TAG, "No delivery channel found");
            return false;
        }
        @Override
        public boolean isReRegistrationNeeded(Context context) {
            Logger.e(TAG, "No delivery channel found");
            return false;
        }
        @Override
        public boolean reRegister(Context context) {
            Logger.e(TAG, "No delivery channel found");
            return false;
        }
        @Override
        public boolean register(Context context) {
            Logger.e(TAG, "No delivery channel found");
            return false;
        }
    }
}
