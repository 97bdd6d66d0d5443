// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the registration
// state, kept in the SDK's settings.
package com.ibm.mce.sdk.registration;

import android.content.Context;

import com.ibm.mce.sdk.MceServerUrl;
import com.ibm.mce.sdk.Preferences;

public final class RegistrationStore extends Preferences {
    private RegistrationStore() {
    }

    public static String getAppKey(Context context) {
        return getString(context, "registration.appKey", null);
    }

    public static void setAppKey(Context context, String value) {
        setString(context, "registration.appKey", value);
    }

    public static String getPendingAppKey(Context context) {
        return getString(context, "registration.pendingAppKey", null);
    }

    public static String getOldAppKey(Context context) {
        return getString(context, "registration.oldAppKey", null);
    }

    public static void setOldAppKey(Context context, String value) {
        setString(context, "registration.oldAppKey", value);
    }

    public static String getSenderId(Context context) {
        return getString(context, "registration.senderId", null);
    }

    public static void setSenderId(Context context, String value) {
        setString(context, "registration.senderId", value);
    }

    public static String getChannelId(Context context) {
        return getString(context, "registration.channelId", null);
    }

    public static void setChannelId(Context context, String value) {
        setString(context, "registration.channelId", value);
    }

    public static String getUserId(Context context) {
        return getString(context, "registration.userId", null);
    }

    public static void setUserId(Context context, String value) {
        setString(context, "registration.userId", value);
    }

    public static String getRegistrationId(Context context) {
        return getString(context, "registration.registrationId", null);
    }

    public static void setRegistrationId(Context context, String value) {
        setString(context, "registration.registrationId", value);
    }

    public static String getDeviceToken(Context context) {
        return getString(context, "registration.deviceToken", null);
    }

    public static void setDeviceToken(Context context, String value) {
        setString(context, "registration.deviceToken", value);
    }

    public static void setServerDeviceToken(Context context, String value) {
        setString(context, "registration.serverDeviceToken", value);
    }

    public static String getRegisteredSdkVer(Context context) {
        return getString(context, "registration.registeredSdkVer", null);
    }

    public static void setRegisteredSdkVer(Context context, String value) {
        setString(context, "registration.registeredSdkVer", value);
    }

    public static String getChannelClassName(Context context) {
        return getString(context, "registration.channelClassName", null);
    }

    public static void setDeliveryChannelClassName(Context context, String value) {
        setString(context, "registration.channelClassName", value);
    }

    public static int getRegisteredVersion(Context context) {
        return getInt(context, "registration.registeredVersion", -1);
    }

    public static void setRegisteredVersion(Context context, int value) {
        setInt(context, "registration.registeredVersion", value);
    }

    public static void setAppVersion(Context context, int value) {
        setInt(context, "registration.appVersion", value);
    }

    public static int getApplicationVersionNumber(Context context) {
        return getInt(context, "registration.applicationVersionNumber", 0);
    }

    public static boolean isDeliveryChannelEnabled(Context context) {
        return getBoolean(context, "registration.deliveryChannelEnabled", true);
    }

    public static void setDeliveryChannelEnabled(Context context, boolean value) {
        setBoolean(context, "registration.deliveryChannelEnabled", value);
    }

    public static void setChannelRegistered(Context context, boolean value) {
        setBoolean(context, "registration.channelRegistered", value);
    }

    public static boolean isGdpr(Context context) {
        return getBoolean(context, "registration.gdpr", false);
    }

    public static void setGdpr(Context context, boolean value) {
        setBoolean(context, "registration.gdpr", value);
    }

    public static boolean isInvalidateExistingUser(Context context) {
        return getBoolean(context, "registration.invalidateExistingUser", false);
    }

    public static void setInvalidateExistingUser(Context context, boolean value) {
        setBoolean(context, "registration.invalidateExistingUser", value);
    }

    public static boolean isSdkStopped(Context context) {
        return getBoolean(context, "registration.sdkStopped", false);
    }

    public static void setSdkStopped(Context context, boolean value) {
        setBoolean(context, "registration.sdkStopped", value);
    }

    public static void setAutoReinitialize(Context context, boolean value) {
        setBoolean(context, "registration.autoReinitialize", value);
    }

    public static void setSdkDeactivated(Context context, boolean value) {
        setBoolean(context, "registration.sdkDeactivated", value);
    }

    public static void setUserDeleted(Context context, boolean value) {
        setBoolean(context, "registration.userDeleted", value);
    }

    public static boolean isDeviceTokenRegistered(Context context) {
        return getBoolean(context, "registration.deviceTokenRegistered", false);
    }

    public static boolean isSdkActive(Context context) {
        return getBoolean(context, "registration.sdkActive", true);
    }

    /** The SDK server's registration endpoint. */
    public static final class RegistrationUrlProvider extends MceServerUrl {
        private RegistrationUrlProvider() {
        }

        public static String getRegistrationUrl(Context context) {
            return buildURL(getBaseUrl(), "3.0", "apps", getAppKey(context), "users", getUserId(context), "channels", getChannelId(context));
        }
    }
}
