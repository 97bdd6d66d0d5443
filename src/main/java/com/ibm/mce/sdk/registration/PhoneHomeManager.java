/*
 * Checks the device's registration with the registration server and brings stored SDK state in
 * line with the server's answer. onAppStartup starts phoneHome on a new thread only when a channel
 * id exists and the stored phone-home interval is zero. phoneHome reads the server's JSON reply
 * and compares it with RegistrationStore values. Depending on the result, it restarts or stops the
 * SDK through reflection, queues a delivery channel registration update, schedules or cancels the
 * phone-home alarm, or replaces the stored user and channel ids.
 */
package com.ibm.mce.sdk.registration;

import android.content.Context;

import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.SdkPreferences;
import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.plugin.inbox.InboxMessagesClient;
import com.ibm.mce.sdk.util.HttpHelper;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.AlarmScheduler;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>[Internal Use Only]</b> The Class provides methods to phone home triggered by an alarm
 */
public class PhoneHomeManager {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted " +
            "Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    /** The TAG of the logger */
    private static final String TAG = "PhoneHomeManager";

    /** The name of the field containing the phoneHomeFrequencyHours value in the JSON response from registration server */
    public static final String PHONE_FREQUENCY_IN_HOURS = "phoneHomeFrequencyHours";

    /** The name of the field containing the userId value in the JSON response from registration server */
    private static final String USER_ID = "userId";

    /** The name of the field containing the channelId value in the JSON response from registration server */
    private static final String CHANNEL_ID = "channelId";


    /**
     * Initiates phone home on a background thread if the SDK is registered and the phone home frequency is 0
     *
     * @param context The application's context
     */
    public static void onAppStartup(final Context context) {
        // A null channel id means the SDK has not finished registering, so no request is made.
        String channelId = MceSdk.getRegistrationClient().getRegistrationDetails(context).getChannelId();
        Logger.d(TAG, "Phone home on startup - channel id: " + channelId);
        if(channelId != null)
        {
            long frequency = SdkPreferences.getPhoneHomeInterval(context);
            Logger.d(TAG, "Phone home frequency on startup: " + frequency);
            // An interval of zero means phoneHome has cancelled the alarm, so app startup is the
            // only trigger left. A nonzero interval leaves the call to the scheduled
            // PhoneHomeIntentService.
            if(frequency == 0) {
                // phoneHome makes a synchronous HTTP request, so it runs on its own thread.
                // Nothing waits for that thread, and its boolean result is dropped.
                Thread myThread = new Thread() {
                    @Override
                    public void run() {
                        Logger.d(TAG, "Activating phone home on app startup");
                        phoneHome(context);
                    }
                };
                myThread.start();
            }
            else
            {
                Logger.d(TAG, "Phone home frequency: " + frequency);
            }
        }
        else
        {
            Logger.d(TAG, "SDK not registered yet. No phone home");
        }
    }

    /**
     * this method sends a synchronous call to phone home and updates the SDK accordingly
     *
     * @param context The application's context
     * @return true if phone home succeeded
     */
    public static boolean phoneHome(Context context) {
        return phoneHome(context, false);
    }

    /**
     * this method sends a synchronous call to phone home and updates the SDK accordingly
     *
     * @param context The application's context
     * @param ignoreAppKeyPending when set to true, the phone home will ignore the pending app key upgrade
     * @return true if phone home succeeded
     */
    public static boolean phoneHome(Context context, boolean ignoreAppKeyPending) {
        Logger.i(TAG, "Attempt to phone home.");
        try {
            // While a pending app key is stored, the request is skipped and reported as a failure
            // unless the caller passes ignoreAppKeyPending.
            if(!ignoreAppKeyPending && RegistrationStore.getPendingAppKey(context) != null){
                Logger.d(TAG, "SDK appkey is being updated. Aborting phone home");

                return false;
            }

            String url = RegistrationStore.RegistrationUrlProvider.getRegistrationUrl(context);
            HttpHelper.Response response = HttpHelper.get(url);
            // Any status other than 200 goes to the else branch and returns false, and no stored
            // state is changed.
            if (response.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject responseJson = new JSONObject(response.getResponseMessage());

                // org.json's optLong and optString return defaults for missing keys. A missing
                // frequency becomes 0, and a missing string field becomes an empty string rather
                // than null.
                long frequency = responseJson.optLong(PHONE_FREQUENCY_IN_HOURS, 0);
                String serverRegistrationState = responseJson.optString("registrationState");
                String serverDeviceToken = responseJson.optString("deviceToken");
                String serverUserState = responseJson.optString("userState");
                String serverChannelState = responseJson.optString("channelState");

                String sdkDeviceToken = RegistrationStore.getDeviceToken(context);
                boolean sdkRegistered = RegistrationStore.isDeviceTokenRegistered(context);

                Logger.d(TAG, "Server registration state: " + serverRegistrationState);
                Logger.d(TAG, "Server device token: " + sdkDeviceToken);
                Logger.d(TAG, "Server user state: " + serverUserState);
                Logger.d(TAG, "SDK token: " + sdkRegistered);
                Logger.d(TAG, "SDK token was registered: " + sdkRegistered);

                // The server's token is copied only when the local token is empty. A non-empty
                // local token is not replaced here.
                if (sdkDeviceToken.length() == 0 && serverDeviceToken != null) {
                    Logger.d(TAG, "Updating device token from " + sdkDeviceToken + " to " + serverDeviceToken);

                    RegistrationStore.setDeviceToken(context, serverDeviceToken);
                }

                // The checks run in this order: unknown channel state, then deleted user, then
                // registration state. Each early return skips the frequency update and the user
                // and channel id updates below.
                if ("unknown".equals(serverChannelState)) {
                    Logger.d(TAG, "Channel state is unknown...");
                    restartSdk(context);
                    return true;
                }

                // For a deleted user, the flag is saved first. An active SDK is restarted; an
                // inactive one is stopped and marked deactivated. Both paths return true.
                if ("deleted".equals(serverUserState)) {
                    Logger.d(TAG, "User is deleted...");
                    RegistrationStore.setUserDeleted(context, true);
                    if(RegistrationStore.isSdkActive(context)){
                        restartSdk(context);
                    }else{
                        stopSdk(context);
                        RegistrationStore.setSdkDeactivated(context, true);
                    }

                    return true;
                }

                // A restart happens only when the server says unregistered and a local token
                // exists. With an empty local token, the code falls through to the frequency and
                // id handling.
                if ("unregistered".equals(serverRegistrationState)) {
                    if (sdkDeviceToken != null && sdkDeviceToken.length() > 0) {
                        Logger.d(TAG, "Device is unregistered on server and registered in SDK data. Restarting SDK...");
                        restartSdk(context);

                        return true;
                    }
                } else if (sdkRegistered) {
                    RegistrationStore.setServerDeviceToken(context, serverDeviceToken);

                    if (!sdkDeviceToken.equals(serverDeviceToken)) {
                        Logger.d(TAG, "Unmatched registration token. SDK: " + sdkDeviceToken + ", server: " + serverDeviceToken);
                        Logger.d(TAG, "Updating delivery channel registration...");

                        RegistrationIntentService.addToQueue(context, RegistrationIntentService.RegistrationType.DELIVERY_CHANNEL_REGISTRATION_UPDATE);
                    }
                }



                // The alarm is changed only when the frequency changes. For example, a stored 0
                // and a server value of 24 saves 24 and schedules the alarm. A stored 24 and a
                // server value of 0 cancels the alarm, which leaves onAppStartup to phone home on
                // later starts.
                if (frequency != SdkPreferences.getPhoneHomeInterval(context)) {
                    SdkPreferences.setPhoneHomeInterval(context, frequency);

                    if (frequency == 0) {
                        new AlarmScheduler(context).cancel(context, new PhoneHomeIntentService());
                    } else {
                        new AlarmScheduler(context).schedule(new PhoneHomeIntentService(), true, false);
                    }
                }

                boolean userOrChannelChanged = false;
                // If the userId or channelId key is missing, org.json's getString throws
                // JSONException. The catch below logs it and the method returns false.
                String serverUserId = responseJson.getString(USER_ID);
                if (serverUserId != null) {
                    Logger.d(TAG, "Found user id in response: " + serverUserId);
                    String localUserId = RegistrationStore.getUserId(context);
                    if (!serverUserId.equals(localUserId)) {
                        Logger.d(TAG, "Replacing current user id: " + localUserId);
                        RegistrationStore.setUserId(context, serverUserId);
                        userOrChannelChanged = true;
                    }

                    String serverChannelId = responseJson.getString(CHANNEL_ID);
                    Logger.d(TAG, "Found channel id in response: " + serverChannelId);
                    if (serverChannelId != null) {
                        String localChannelId = RegistrationStore.getChannelId(context);
                        if (!serverChannelId.equals(localChannelId)) {
                            Logger.d(TAG, "Replacing current channel id: " + localChannelId);
                            RegistrationStore.setChannelId(context, serverChannelId);
                            userOrChannelChanged = true;
                        }

                        // The user id and channel id are both compared first, so a change to
                        // either one, or to both, sends one broadcast. That path also sets the
                        // sync override flag and reloads inbox messages.
                        if (userOrChannelChanged) {
                            DeliveryChannel.broadcastFeedback(context, Constants.Feedback.BroadcastAction.SDK_REGISTRATION_CHANGED, null, null);
                            Preferences.setBoolean(context, "MCE_CAN_SYNC_OVERRIDE", true);
                            InboxMessagesClient.loadInboxMessages(context, null);
                        }
                    } else {
                        Logger.d(TAG, "No channel id was found in response");
                        return false;
                    }
                } else {
                    Logger.d(TAG, "No user id was found in response");
                    return false;
                }

                return true;
            } else {
                Logger.e(TAG, "Error phoning home: " + response.toString());

                if(response!=null) {
                    Logger.e(TAG, "HTTP CODE=" +response.getHttpResponseCode()+ " ,HTTP Response= " +response.getHttpResponseMessage());
                }
            }
        } catch (MalformedURLException e) {
            Logger.e(TAG, "Error while phoning home. Malformed registration URL.", e);
        } catch (JSONException | IOException e) {
            Logger.e(TAG, "Error while phoning home", e);
        }

        return false;
    }

    /**
     * Reflection used to access the hidden restart method of the MceSdk class.
     * @param context Mce SDK app context.
     * */
    protected static void restartSdk(Context context) {
        // MceSdk's restart(Context) is looked up by exact name and parameter type. setAccessible
        // allows calling it when it is not public, and the null receiver means it is invoked as a
        // static method. Any failure is only logged, so phoneHome still returns true.
        try {
            Class<?>[] paramTypes = new Class<?>[1];
            paramTypes[0] = Context.class;
            Method restartMethod = MceSdk.class.getDeclaredMethod("restart", paramTypes);

            restartMethod.setAccessible(true);
            restartMethod.invoke(null, context);
        } catch (Exception e) {
            Logger.e(TAG,"Failed to restart sdk", e);
        }
    }

    /**
     * Reflection used to access the hidden stopSdk method of the MceSdk class.
     * @param context Mce SDK app context.
     * */
    protected static void stopSdk(Context context) {
        try {
            // The lookup needs the exact signature stopSdk(Context, boolean). Boolean.TYPE stands
            // for the primitive boolean, and true is passed as that argument.
            Class<?>[] paramTypes = new Class<?>[2];
            paramTypes[0] = Context.class;
            paramTypes[1] = Boolean.TYPE;

            Method stopMethod = MceSdk.class.getDeclaredMethod("stopSdk", paramTypes);

            stopMethod.setAccessible(true);
            stopMethod.invoke(null, context, true);
        } catch (Exception e) {
            Logger.e(TAG,"Failed to stop sdk", e);
        }
    }
}
