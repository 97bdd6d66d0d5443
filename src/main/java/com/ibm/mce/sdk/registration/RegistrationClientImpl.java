/*
 * Starts the SDK and keeps its registration state current. start hands its work to the lifecycle
 * executor. That work applies the logging and session settings, verifies the manifest, and then
 * either runs first-time initialisation and queues a full SDK registration, or compares stored
 * state with the new configuration and queues at most one update task. All persistent state is
 * read and written through RegistrationStore and SdkPreferences, and the static helpers touch that
 * store directly. Registration work itself is not done here; it goes onto
 * RegistrationIntentService's queue.
 */
package com.ibm.mce.sdk.registration;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ibm.mce.sdk.SdkManifestVerifier;
import com.ibm.mce.sdk.SdkPreferences;
import com.ibm.mce.sdk.api.MceSdkConfiguration;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.registration.RegistrationClient;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.attributes.AttributesQueueConsumer;
import com.ibm.mce.sdk.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;

/**
 * Implementation of the RegistrationClient interface
 */
public class RegistrationClientImpl implements RegistrationClient {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Acme Software 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.\n\n";
    private static final String TAG = "RegistrationClient";


    /**
     * Executor that runs all of start's work; the caller chooses which thread this is.
     */
    private Executor lifecycleEventsExecutor;

    public RegistrationClientImpl(Executor lifecycleEventsExecutor) {
        this.lifecycleEventsExecutor = lifecycleEventsExecutor;
    }


    /**
     * Checks if the delivery channel configuration was updated and clears the registration id if so
     */
    private boolean checkForDeliveryChannelUpdate(MceSdkConfiguration mceSdkConfiguration, Context context) {
        // The stored registration id is cleared only when DeliveryChannel reports a changed
        // configuration. The returned boolean lets checkIfSdkWasUpdated choose its branch.
        if (DeliveryChannel.handleUpdatedConfig(mceSdkConfiguration, context)) {
            Logger.d(TAG, "Delivery channel update detected. Setting registration id to null");
            RegistrationStore.setRegistrationId(context, null);
            return true;
        }

        return false;
    }


    /**
     * Checks if the App was updated
     */
    private void checkIfSdkWasUpdated(MceSdkConfiguration mceSdkConfiguration, Context context) {
        Logger.d(TAG, "Application was opened before " +
                mceSdkConfiguration);

        //check for an update of the delivery channel enabled property
        boolean oldFcmEnabled = RegistrationStore.isDeliveryChannelEnabled(context);
        // The new enabled flag is saved before any comparison is made. The old value survives only
        // in oldFcmEnabled, which the last else-if branch relies on.
        boolean newFcmEnabled = DeliveryChannel.isEnabledInMCEProperties(context, mceSdkConfiguration);
        RegistrationStore.setDeliveryChannelEnabled(context, newFcmEnabled);

        String oldAppKey = RegistrationStore.getAppKey(context);
        // This is the key that updateAppKey saved when it last queued an update. It is compared
        // with the configured key when the current stored key gives no mismatch.
        String previousFakeAppKey = RegistrationStore.getOldAppKey(context);
        String newAppKey = DeliveryChannel.getAppKey(context, mceSdkConfiguration);

        Logger.d(TAG, "Comparing app keys: old: " + oldAppKey + " new: " + newAppKey);

        // The branches are exclusive and checked in order, so at most one task is queued. For
        // example, with stored key "A" and configured key "B", the first branch runs and queues an
        // update from A to B. A null stored key skips this branch. In the key branches the
        // delivery-channel check still runs so the registration id gets reset, but its result is
        // ignored.
        if (oldAppKey != null && !oldAppKey.equals(newAppKey)) {
            checkForDeliveryChannelUpdate(mceSdkConfiguration, context);
            updateAppKey(oldAppKey, newAppKey, context);

        } else if (previousFakeAppKey != null && !previousFakeAppKey.equals(newAppKey)) {
            // Reached when the current stored key is null or equals the configured key, but the
            // key saved by an earlier update differs. The update is then reissued from that
            // earlier key.
            Logger.d(TAG, "Old appkey detected: " + previousFakeAppKey + " issuing appkey update...");

            checkForDeliveryChannelUpdate(mceSdkConfiguration, context);
            updateAppKey(previousFakeAppKey, newAppKey, context);
        } else if (checkForDeliveryChannelUpdate(mceSdkConfiguration, context)) {
            //delivery channel was updated
            //add device registration update to queue so it will be posted
            RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.SDK_REGISTRATION_UPDATE);
        } else if (DeliveryChannel.isReRegistrationNeeded(context)) {
            //re-register with the delivery channel
            RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.DELIVERY_CHANNEL_REGISTRATION_UPDATE);
        } else if (oldFcmEnabled != newFcmEnabled){
            // A change in the enabled flag alone, with no key, channel or re-registration change,
            // still needs the server record updated.
            RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.SDK_REGISTRATION_UPDATE);
        }

        // Device attributes are compared on every start after the first, whichever branch ran
        // above.
        updateDeviceAttributes(context);
    }


    /**
     * Gets the registered version
     */
    public static int getRegisteredVersion(Context context) {
        // Returns the versionCode saved by setRegisteredVersion, so callers can compare it with
        // getVersion.
        int ver =  RegistrationStore.getRegisteredVersion(context);
        Logger.d(TAG, "regigistered version is " + ver);
        return ver;
    }


    /**
     * Gets the application version code
     */
    public static int getVersion(Context context) {
        // Stays 0 if the package manager cannot find this app's own package, so callers get 0
        // instead of an exception.
        int ver = 0;
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ver = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            //ignored
        }

        return ver;
    }


    /**
     * Check gdpr mode
     */
    public static boolean isGdpr(Context context) {
        return RegistrationStore.isGdpr(context);
    }

    /**
     * Check if to invalidate existing user
     */
    public static boolean isInvalidateExistingUser(Context context) {
        return RegistrationStore.isInvalidateExistingUser(context);
    }

    /**
     * Check if SDK is stopped
     */
    public static boolean isSdkStopped(Context context) {
        return RegistrationStore.isSdkStopped(context);
    }


    /**
     * Sets the configuration
     */
    private void initMCEProperties(Context context, MceSdkConfiguration configuration) {
        // Logging is configured first, so the manifest check and the later start steps log at the
        // configured level.
        Logger.setLogLevel(configuration.getLogLevel());
        Logger.setLogToFile(configuration.isLogFile());

        SdkPreferences.setSessionTrackingEnabled(context, configuration.isSessionsEnabled());
        // The configured session timeout becomes the tracking interval here, and the initial
        // session duration on the next line.
        SdkPreferences.setSessionTrackingInterval(context, configuration.getSessionTimeoutInMillis());
        //during init session duration is the same as the session timeout
        SdkPreferences.setSessionDuration(context, configuration.getSessionTimeoutInMillis());
    }


    /**
     * Set automatically reinitialize
     */
    public static void setAutoReinitialize(Context context, boolean enabled) {
        RegistrationStore.setAutoReinitialize(context, enabled);
    }

    /**
     * Set gdpr mode
     */
    public static void setGdpr(Context context, boolean enabled) {
        RegistrationStore.setGdpr(context, enabled);
    }

    /**
     * Set invalidate existing user
     */
    public static void setInvalidateExistingUser(Context context, boolean enabled) {
        RegistrationStore.setInvalidateExistingUser(context, enabled);
    }

    /**
     * Set sdk register version
     */
    public static void setRegisteredVersion(Context context) {
        // Stores the app's current versionCode, or 0 when the lookup fails, as the registered
        // version.
        int ver = getVersion(context);
        Logger.d(TAG, "Setting registered version to " + ver);

        RegistrationStore.setRegisteredVersion(context, ver);
    }

    /**
     * Set SDK stopped
     */
    public static void setSdkStopped(Context context, boolean enabled) {
        RegistrationStore.setSdkStopped(context, enabled);
    }


    /**
     * first time that the sdk was lunched
     */
    private void initSdk(MceSdkConfiguration mceSdkConfiguration, Context context) {
        Logger.d(TAG, "Application is opened for the first time");
        // The first-run flag is cleared at the start of initialisation, so the next start takes
        // the checkIfSdkWasUpdated path.
        SdkPreferences.setAppOpenFirstTime(context, false);

        //initialise the delivery channel
        DeliveryChannel.initialiseComponents(context, mceSdkConfiguration);
        // Runs after the delivery channel components are initialised and before start queues
        // SDK_REGISTRATION.
        RegistrationRequests.initialize(context);
        // Stores the baseline enabled flag that checkIfSdkWasUpdated later compares against on
        // each start.
        RegistrationStore.setDeliveryChannelEnabled(context, DeliveryChannel.isEnabledInMCEProperties(context, mceSdkConfiguration));

        Logger.d(TAG, "Sdk initiated");
    }


    /**
     * Stores the new app key and queues the matching registration task
     */
    private void updateAppKey(String oldAppKey, String newAppKey, Context context) {
        // The new key is stored whichever branch follows, so later starts compare against it.
        RegistrationStore.setAppKey(context, newAppKey);
        // A stored channel id means the SDK registered before, so the existing server record is
        // updated rather than a new one created.
        if (getRegistrationDetails(context).getChannelId() != null) {
            Logger.d(TAG, "Updating appKey from " + oldAppKey + " to " + newAppKey);
            // The second branch of checkIfSdkWasUpdated compares the configured key with this
            // saved old key.
            RegistrationStore.setOldAppKey(context, oldAppKey);
            Map<String, String> extras = new HashMap<>();
            // The old key goes into the extras under "appKey". The queue handler reads it back and
            // passes it to updateSdkRegistration.
            extras.put("appKey", oldAppKey);
            RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.SDK_REGISTRATION_UPDATE, extras);

        } else {
            Logger.d(TAG, "New appKey " + newAppKey + " with no current registration");
            // With no channel id there is nothing to update. SDK_REGISTRATION is the only type
            // that addToQueue accepts without a channel id.
            RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.SDK_REGISTRATION);
        }
    }


    /**
     * Update the device attributes
     */
    private void updateDeviceAttributes(Context context) {

        try {
            Logger.d(TAG, "Comparing device attributes...");
            // Only the attributes that changed are returned. An empty list queues nothing.
            List<Attribute> deviceAttribute = DeviceAttributes.getUpdatedAttributes(context);

            if (!deviceAttribute.isEmpty()) {
                //update the attribute in background
                AttributesQueueConsumer.addToQueue(context, deviceAttribute, true, true, null);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // These failures are only logged, so start still finishes.
            Logger.e(TAG, "Failed to retrieve device attributes", e);
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to update device attributes", e);
        }
    }

    @Override
    public String getAppKey(Context context) {
        return RegistrationStore.getAppKey(context);
    }

    public int getApplicationVersionNumber(Context context) {
        return RegistrationStore.getApplicationVersionNumber(context);
    }


    public String getRegisteredSdkVer(Context context) {
        return RegistrationStore.getRegisteredSdkVer(context);
    }

    @Override
    public RegistrationDetails getRegistrationDetails(Context context) {
        // Builds a new snapshot on every call. User and channel ids come from the store and the
        // registration id comes from DeliveryChannel, so changes made since an earlier call are
        // reflected.
        return new RegistrationDetailsImpl(RegistrationStore.getUserId(context), RegistrationStore.getChannelId(context), DeliveryChannel.getRegistrationId(context));
    }

    @Override
    public String getSenderId(Context context) {
        return RegistrationStore.getSenderId(context);
    }

    public String getStoredRegistrationId(Context context) {
        // Reads the id straight from the store, which checkForDeliveryChannelUpdate sets to null.
        // getRegistrationDetails takes it from DeliveryChannel instead.
        return RegistrationStore.getRegistrationId(context);
    }

    /**
     * Sets the application key to used to register the sdk
     */
    public void setAppKey(Context context, String appKey) {
        // Writes the store without queuing any task, unlike updateAppKey, so the server is not
        // told of this key.
        RegistrationStore.setAppKey(context, appKey);
    }


    /**
     * Sets the registered sdk version
     */
    public void setRegisteredSdkVer(Context context, String version) {
        RegistrationStore.setRegisteredSdkVer(context, version);
    }

    /**
     * Sets the sender id used to register the sdk
     */
    public void setSenderId(Context context, String senderId) {
        RegistrationStore.setSenderId(context, senderId);
    }

    /**
     * Starts the sdk with the given configuration
     */
    @Override
    public void start(final Context context, final MceSdkConfiguration
            configuration) {
        Logger.d(TAG, "Started with configuration: "
                + configuration);

        // start returns as soon as the task is handed over. Callers cannot assume that
        // registration state has changed when it returns.
        lifecycleEventsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "SDK onStart");
                initMCEProperties(context, configuration);
                SdkManifestVerifier.verifyManifest(context);


                //check if this the first time we really open the app
                if (SdkPreferences.isAppOpenFirstTime(context)) {
                    //register the application
                    initSdk(configuration, context);
                    // Queued after initSdk, so the delivery channel and request components are set
                    // up first. SDK_REGISTRATION passes addToQueue's channel-id check even though
                    // no channel id exists yet.
                    RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.SDK_REGISTRATION);
                    Logger.d(TAG, "Sdk registration initiated");

                } else {
                    //check if the app was updated
                    checkIfSdkWasUpdated(configuration, context);
                }

                // Only a warning: the tasks queued above stay queued even when the channel is
                // disabled.
                if (!DeliveryChannel.isEnabledInMCEProperties(context, configuration)) {
                    Logger.w(TAG, "Delivery channel " + DeliveryChannel.getChannelType(context) + " is not enabled in mce.properties");
                }

                Logger.d(TAG, "SDK onStart end");
            }
        });
    }

}
