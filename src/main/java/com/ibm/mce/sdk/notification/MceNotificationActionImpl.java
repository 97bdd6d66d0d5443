package com.ibm.mce.sdk.notification;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationCallback;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.StringAttribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.api.notification.MceNotificationAction;
import com.ibm.mce.sdk.api.notification.NotificationDetails;
import com.ibm.mce.sdk.api.notification.NotificationsPreference;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements actions for an MCE SDK Notification, see interface documentation for more information
 */

public class MceNotificationActionImpl implements MceNotificationAction {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    /**
     * The push type for push messages sent to MCE SDK built-in notification system
     */
    public static final String SIMPLE_PUSH_TYPE = "simple";
    private static Map<String, ClickEventDetails> ACTION_TYPE_TO_CLICK_EVENT_DETAILS;
    private static final String                   EXTRA_CUSTOM_TABS_SESSION = "android.support.customtabs.extra.SESSION";
    private static final String                   TAG                       = "MceNotificationActionImpl";

    static {
        ACTION_TYPE_TO_CLICK_EVENT_DETAILS = new HashMap<String, MceNotificationActionImpl.ClickEventDetails>();
        ACTION_TYPE_TO_CLICK_EVENT_DETAILS.put("openApp", new ClickEventDetails("appOpened", "payload"));
        ACTION_TYPE_TO_CLICK_EVENT_DETAILS.put("dial", new ClickEventDetails("phoneNumberClicked", "phoneNumber"));
        ACTION_TYPE_TO_CLICK_EVENT_DETAILS.put("url", new ClickEventDetails("urlClicked", "url"));
    }

    /**
     * Returns click event details.
     * 
     * @param actionType Action type needed for event details.
     * @return The {@code ClickEventDetails} registered for the action type, or null if there is none.
     */
    public static ClickEventDetails getClickEventDetails(String actionType) {
        return ACTION_TYPE_TO_CLICK_EVENT_DETAILS.get(actionType);
    }

    /**
     * Returns a boolean value if the given {@code Intent} is able to be resolved into a
     * {@code Component}.
     * 
     * @param context The application's environment.
     * @param intent The {@code Intent} to check if callable.
     * @return If the intent was callable.
     */
    private boolean isCallable(Context context, Intent intent) {
        final int               CHECK_INTENT_NO_FLAG = 0x10000;
        List<ResolveInfo> list                 = context.getPackageManager().queryIntentActivities(intent,
                                                       PackageManager.MATCH_DEFAULT_ONLY | CHECK_INTENT_NO_FLAG);
        return list.size() > 0;
    }

    /**
     * Function to add the custom tabs parameters to the {@code Intent} that will be sent. This will
     * allow the URL to be opened in a custom tab using the phone's default browser app.
     * 
     * @param customIntent {@code Intent} that is used to launch the URL.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void setupChromeTabs(Intent customIntent) {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_CUSTOM_TABS_SESSION, null);
        customIntent.putExtras(extras);
    }

    @Override
    public void handleAction(Context context, String type, String notificationType, String openContextId,
                             String notificationId, Map<String, String> data, boolean isAppForeground) {
        Logger.v(TAG, "Handle action: " + type);
        String val = data.get("value");
        Intent intent = null;
        if ("dial".equals(type)) {
            val = val.replaceAll("-", "");
            intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + val));
        }
        else if ("url".equals(type)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(val));
            if (Build.VERSION.SDK_INT >= 18) {
                setupChromeTabs(intent);
            }
        }
        else if ("custom".equals(type)) {
            intent = new Intent(val);
        }
        else if ("openApp".equals(type)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            for (String name : data.keySet()) {
                intent.putExtra(name, data.get(name));
            }
            val = new JSONObject(data).toString();
        }
        else {
            Logger.e(TAG, "Unknown type in default SDK notification action: " + type);
            return;
        }

        if (intent != null) {
            if (isCallable(context, intent)) {
                NotificationsPreference policy = MceSdk.getNotificationsClient().getNotificationsPreference();
                intent.addFlags(policy.getFlags(context));
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                context.startActivity(intent);
                ClickEventDetails clickEventDetails = ACTION_TYPE_TO_CLICK_EVENT_DETAILS.get(type);
                List<Attribute> values = new LinkedList<Attribute>();
                if (val != null && clickEventDetails != null) {
                    values.add(new StringAttribute(clickEventDetails.valueName, val));
                }
                Date eventTime = new Date();
                Bundle notificationData = new Bundle();
                notificationData.putLong("com.ibm.mce.sdk.EVENT_TIME", eventTime.getTime());
                /* Feedback data for the notification action broadcast */
                notificationData.putString("com.ibm.mce.sdk.PUSH_TYPE", SIMPLE_PUSH_TYPE);
                notificationData.putString("com.ibm.mce.sdk.ACTION_TYPE", type);
                notificationData.putString("com.ibm.mce.sdk.ACTION_VALUE", val);
                DeliveryChannel.broadcastFeedback(context, Constants.Feedback.BroadcastAction.NOTIFICATION_ACTION,
                                                  notificationData, null);
                if (isAppForeground && clickEventDetails != null) {
                    final Event event = new Event("simpleNotification",
                                                  clickEventDetails.eventName, eventTime, values,
                                                  openContextId, notificationId);
                    MceSdk.getEventsClient(false).sendEvent(context, event, new OperationCallback<Event>() {
                        @Override
                        public void onFailure(Event event, OperationResult result) {
                            MceSdk.getQueuedEventsClient().sendEvent(context, event);
                        }

                        @Override
                        public void onSuccess(Event event, OperationResult result) { }
                    });
                }
            }
            else {
                Log.e(Logger.TAG, "No activity found to handle the notification notification.");
            }
        }
    }

    @Override
    public void init(Context arg0, JSONObject arg1) {
        // By default this method does nothing.
    }

    @Override
    public boolean shouldDisplayNotification(Context arg0, NotificationDetails arg1, Bundle arg2) {
        // By default this method does nothing and shows the notification
        return true;
    }

    @Override
    public void update(Context arg0, JSONObject arg1) {
        // By default this method does nothing.
    }

    /**
     * Click event details class used to send click events in a specified format.
     */
    public static class ClickEventDetails {

        /**
         * The event name.
         */
        public String eventName;

        /**
         * The name of event's value.
         */
        public String valueName;

        /**
         * Constructor for ClickEventDetails.
         * 
         * @param eventName The name of the event to send.
         * @param valueName The name of the event's value.
         */
        private ClickEventDetails(String eventName, String valueName) {
            this.eventName = eventName;
            this.valueName = valueName;
        }
    }
}
