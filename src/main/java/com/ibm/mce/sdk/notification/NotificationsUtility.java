package com.ibm.mce.sdk.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.notification.Action;
import com.ibm.mce.sdk.api.notification.Expandable;
import com.ibm.mce.sdk.api.notification.ExpandableType;
import com.ibm.mce.sdk.api.notification.MceInputNotificationAction;
import com.ibm.mce.sdk.api.notification.MceNotificationAction;
import com.ibm.mce.sdk.api.notification.MceNotificationActionRegistry;
import com.ibm.mce.sdk.api.notification.MceNotificationPayload;
import com.ibm.mce.sdk.api.notification.NotificationDetails;
import com.ibm.mce.sdk.api.notification.NotificationsPreference;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common utility methods for building and showing notifications.
 */
public final class NotificationsUtility {
    private static final String TAG = "NotificationsUtility";

    /**
     * The pattern for the notification intent extra with the name of the notification action.
     */
    public static final String ACTION_NAME_EXTRA =
            "MCE.notif.name";

    /**
     * The pattern for the notification intent extra with the type of notification action.
     */
    public static final String ACTION_TYPE_EXTRA =
            "MCE.notif.type";

    /**
     * The pattern for the notification intent extra with the payload of the notification action.
     */
    public static final String ACTION_PAYLOAD_EXTRA =
            "MCE.payload";

    /**
     * The pattern for the notification intent extra with the attribution value.
     */
    public static final String ATTRIBUTION_EXTRA =
            "MCE.attribution";

    /**
     * The pattern for the notification intent extra with the mailingId value.
     */
    public static final String MAILING_ID_EXTRA = "MCE.mailingId";

    /**
     * The old action in the notification object.
     */
    public static final String OLD_NOTIFICATION_ACTION_KEY =
            "action";

    /**
     * The old actions in the expandable object.
     */
    public static final String OLD_EXPANDABLE_ACTIONS_KEY =
            "actions";

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n"
            + "\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * The maximal number of actions per expandable.
     */
    private static final int MAX_ACTIONS_PER_EXPANDABLE = 3;

    /**
     * Adds a notification action to the builder using addAction(int, CharSequence, PendingIntent).
     *
     * @param builder The Notification.Builder
     * @param actionTitle The title of the notification
     * @param actionIntent The Pending Intent to pass on when user clicks the notification action
     *
     * @return the builder that had the action added to it
     */
    @TargetApi(16)
    private static Notification.Builder addActionToBuilderApi16To22(Notification.Builder builder, String actionTitle, PendingIntent actionIntent) {
        return builder.addAction(0, actionTitle, actionIntent);
    }

    /**
     * Adds a notification action to the builder using addAction(Notification.Action).
     * On Android N or above an input field is added when requested.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static Notification.Builder addActionToBuilderApi23AndAbove(Notification.Builder builder, String actionTitle, PendingIntent actionIntent, boolean containsInputField) {

        // A null icon makes the action show as text only, the same as the icon value 0 in the API
        // 16 to 22 helper.
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(null, actionTitle, actionIntent);

        // RemoteInput fields are added only on N or above; on API 23 the action is added without
        // an input field even when one is requested.
        if (containsInputField && isAndroidNorAbove()) {
            // The reply text is stored under the key "mce.input.value", so the receiving side must
            // read that same key.
            actionBuilder.addRemoteInput(new RemoteInput.Builder("mce.input.value").setLabel(actionTitle).build());
        }

        return builder.addAction(actionBuilder.build());
    }

    /**
     * Checks if the current API is Android N (API 24) or above.
     */
    static boolean isAndroidNorAbove() {
        // SDK_INT greater than M (23) means 24 or above, which is Android N.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    /**
     * Add an expandable to an existing builder.
     */
    @TargetApi(16)
    private static void addExpandable(Notification.Builder builder, Expandable expandable, MceNotificationPayload payload,
            Context context, Bundle extras, int flags, Class<?> activityClass, UUID campaignId) {

        switch (expandable.getType()) {
            case text:
                Logger.d(TAG, "Adding text expandable with: " + expandable.getValue());
                // The reassignment only changes the local parameter; setStyle changes the caller's
                // builder, so the caller sees the style.
                builder = builder.setStyle(new Notification.BigTextStyle().bigText(expandable.getValue()));
                break;
            case image:
                Logger.d(TAG, "Adding image expandable with: " + expandable.getValue());
                // The image is downloaded here on the calling thread; on any IOException
                // getBitmapFromURL returns null and the picture style gets a null bitmap.
                builder = builder.setStyle(new Notification.BigPictureStyle().bigPicture(getBitmapFromURL(expandable.getValue())));
                break;
            default:
                break;
        }

        if (expandable.getActions() != null) {
            Logger.d(TAG, "Adding " + expandable.getActions().length + " actions");
            for (int j = 0; j < expandable.getActions().length; j++) {
                PendingIntent intent = createActionPendingIntent(context, extras, expandable.getActions()[j], payload, flags, activityClass, campaignId);
                Logger.d(TAG, "Adding notification #" + j + ".  type: " + expandable.getActions()[j].getType());
                // On N or above an action whose registered handler is an
                // MceInputNotificationAction gets an inline input field; an unregistered type
                // gives null and no field.
                if (isAndroidNorAbove()) {
                    MceNotificationAction result = MceNotificationActionRegistry.getNotificationAction(expandable.getActions()[j].getType());
                    boolean hasInputField = result != null && result instanceof MceInputNotificationAction;
                    builder = addActionToBuilderApi23AndAbove(builder, expandable.getActions()[j].getName(), intent, hasInputField);
                } else {
                    builder = addActionToBuilderApi16To22(builder, expandable.getActions()[j].getName(), intent);
                }
            }
        }
    }

    /**
     * Add an expandable to an existing compat builder.
     */
    private static void addExpandable(NotificationCompat.Builder builder, Expandable expandable, MceNotificationPayload payload,
            Context context, Bundle extras, int flags, Class<?> activityClass, UUID campaignId) {

        switch (expandable.getType()) {
            case text:
                Logger.d(TAG, "Adding text expandable with: " + expandable.getValue());
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(expandable.getValue());
                builder.setStyle(bigTextStyle);
                break;
            case image: {
                Logger.d(TAG, "Adding image expandable with: " + expandable.getValue());
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(getBitmapFromURL(expandable.getValue()));
                builder.setStyle(bigPictureStyle);
                break;
            }
            default:
                break;
        }

        if (expandable.getActions() != null) {
            Logger.d(TAG, "Adding " + expandable.getActions().length + " actions");
            for (int j = 0; j < expandable.getActions().length; j++) {
                PendingIntent intent = createActionPendingIntent(context, extras, expandable.getActions()[j], payload, flags, activityClass, campaignId);
                Logger.d(TAG, "Adding notification #" + j + ".  type: " + expandable.getActions()[j].getType());
                // The compat path never adds an input field, whatever the action handler is.
                builder.addAction(0, expandable.getActions()[j].getName(), intent);
            }
        }
    }

    /**
     * Create an intent for an action.  Used for both the notification action and the expandable action.
     *
     * @param context A context
     * @param extras the extras to pass on every intent
     * @param action The action to put in an intent
     * @param flags Interaction preferences for the activity.
     * @param activityClass The activity to open when user clicks the notification.
     * @param campaignId The unique identifier of this notification
     *
     * @return PendingIntent for the action.
     */
    private static PendingIntent createActionPendingIntent(Context context, Bundle extras,
            Action action, MceNotificationPayload payload, int flags, Class<?> activityClass,
            UUID campaignId) {

        // getActionExtras copies the caller's bundle, so the per-action extras added here never
        // leak back into the shared extras object.
        Bundle actionExtras = getActionExtras(extras, action, payload);

        Intent intent = new Intent(context, NotifActionReceiver.class);
        intent.putExtras(actionExtras);

        intent.putExtra("com.ibm.mce.sdk.NOTIF_ACTION_FLAGS", flags);
        intent.putExtra("com.ibm.mce.sdk.NOTIF_ACTION_CLASS", activityClass);
        // The receiver gets the same number that showNotification passes to notify, the hash of
        // campaignId, so it can find the posted notification by that id.
        intent.putExtra("mce.notif.id", campaignId.hashCode());

        // A fresh random request code per call keeps each PendingIntent distinct, so two actions
        // of one notification do not collapse into one intent and overwrite each other's extras.
        return PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, 0);
    }

    /**
     * Create a group summary notification for a group of notifications.
     *
     * @param context A context
     * @param manager The Notification Manager
     * @param group The one group that these notifications belong to
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    private static void createGroupsSummary(Context context, NotificationManager manager, String group) {
        manager.notify(UUID.randomUUID().hashCode(), new Notification.Builder(context).setSmallIcon(MceSdk.getNotificationsClient().getNotificationsPreference().getIcon(context)).setGroup(group).setGroupSummary(true).build());
    }

    /**
     * Create a notification object from the notification details.
     *
     * @param context The context
     * @param extras The extras to pass on every action intent
     * @param notificationDetails The notification details object
     * @param iconID The icon to display on the notification
     * @param flags The flags associated with the class
     * @param activityClass The activity class for the associated action
     * @param campaignId The unique identifier of this notification
     */
    public static Notification createNotification(Context context, Bundle extras,
            NotificationDetails notificationDetails, int iconID, int flags, Class<?> activityClass,
            UUID campaignId) {
        Notification notification;
        // API 16 and above use Notification.Builder so actions and big styles are available; below
        // that the compat builder is used.
        if (Build.VERSION.SDK_INT >= 16) {
            notification = createNotificationWithNewAPI(context, extras, notificationDetails, iconID, flags, activityClass, campaignId);
        } else {
            notification = createNotificationCompat(context, extras, notificationDetails, iconID, flags, activityClass, campaignId);
        }

        return notification;
    }

    /**
     * Create a notification object from the notification details.  This method will only work with Android 4.1 (API 16) or above.
     *
     * @param context The context
     * @param extras The extras to pass on every action intent
     * @param notificationDetails The notification details object
     * @param iconID The icon to display on the notification
     * @param flags The flags associated with the class
     * @param activityClass The activity class for the associated action
     * @param campaignId The unique identifier of this notification
     */
    @TargetApi(16)
    private static Notification createNotificationWithNewAPI(Context context, Bundle extras,
            NotificationDetails notificationDetails, int iconID, int flags, Class<?> activityClass,
            UUID campaignId) {
        Logger.d(TAG, "calling new API create notification");

        Notification.Builder notification = new Notification.Builder(context)
                .setSmallIcon(iconID)
                .setContentTitle(notificationDetails.getSubject())
                .setContentText(
                        notificationDetails.getMessage());

        // A large icon preference greater than 0 replaces iconID from here on; 0 or less keeps the
        // small icon, which then also serves as the large icon.
        int largeIconResourceId = MceSdk.getNotificationsClient().getNotificationsPreference().getLargeIcon(context);
        if (largeIconResourceId > 0) {
            iconID = largeIconResourceId;
        }

        // Icon.createWithResource exists only from API 23; older versions decode the resource into
        // a Bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d(TAG, "Setting large icon to " + iconID);
            notification = notification
                    .setLargeIcon(Icon.createWithResource(context, iconID));
        } else {
            Logger.d(TAG, "Setting large icon to " + iconID);
            notification = notification
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconID));
        }

        // A non-empty icon URL replaces the resource large icon with the downloaded image; a
        // failed download gives a null large icon, not the resource one.
        if (notificationDetails.getIconUrl() != null && !notificationDetails.getIconUrl().isEmpty()) {
            notification = notification.setLargeIcon(getBitmapFromURL(notificationDetails.getIconUrl()));
        }

        if (notificationDetails.getAction() != null) {
            Logger.d(TAG, "Adding notification action");
            notification = notification.setContentIntent(createActionPendingIntent(context, extras,
                    notificationDetails.getAction(), notificationDetails.getMceNotificationPayload(),
                    flags, activityClass, campaignId));
        } else {
            Logger.d(TAG, "No notification action");
        }

        if (notificationDetails.getExpandable() != null) {

            // handle custom expandable
            if (ExpandableType.custom.equals(notificationDetails.getExpandable().getType())) {
                RemoteViews customNotification = getCustomNotificationView(
                        context, notificationDetails, extras, flags, activityClass, campaignId);

                // if null, custom layout is in an invalid state
                if (customNotification == null) {
                    Logger.d(TAG, "Custom expandable failed.");
                    // Null here goes up to showNotification, which then shows nothing.
                    return null;
                }

                Logger.d(TAG, "Adding custom expandable with layout: " + notificationDetails.getExpandable().getValue());
                // Custom notifications get the same visibility, priority, channel and group
                // settings before building.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setLolipopNotification(context, notification, notificationDetails);
                }
                Notification builtNotification = notification.build();
                builtNotification.bigContentView = customNotification;
                return builtNotification;
            } else {
                Logger.d(TAG, "Adding expandable");
                addExpandable(notification, notificationDetails.getExpandable(), notificationDetails.getMceNotificationPayload(), context, extras, flags, activityClass, campaignId);
            }
        }

        // Visibility, priority, channel and group need API 21 or above, so older builds skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLolipopNotification(context, notification, notificationDetails);
        }

        return notification.build();
    }

    /**
     * Create a notification object from the notification details.
     * @param context The context of the application
     * @param extras The bundle containing the notification details
     *
     * @return the notification details
     *
     * @throws JSONException If the notificationDetails string is not a valid JSON object.
     */
    public static NotificationDetails extractNotificationDetails(Context context, Bundle extras)
            throws JSONException {
        return extractNotificationDetails(context, extras.getString("alert"), extras.getString("mce"));
    }

    /**
     * Create a notification object from the notification details.
     * @param context The context of the application
     * @param notificationDetails The JSON object with notification details
     *
     * @return The parsed notification details.
     *
     * @throws JSONException If the notificationDetails string is not a valid JSON object.
     */
    public static NotificationDetails extractNotificationDetails(Context context, String notificationDetails,
            String mcePayload) throws JSONException {
        return createNotificationDetails(context, notificationDetails, mcePayload);
    }

    /**
     * Parse raw notification details to a notification details object.
     * @param context The context of the application
     * @param notificationDetails The JSON object with notification details
     * @param mcePayload The MCE payload object
     *
     * @return The parsed notification details.
     *
     * @throws JSONException If the notificationDetails string is not a valid JSON object.
     */
    public static NotificationDetails createNotificationDetails(Context context,
            String notificationDetails, String mcePayload) throws JSONException {

        Logger.d(TAG, "Notification details: " + notificationDetails);

        // make sure MCE payload is parsed
        MceNotificationPayload payload = extractMCEPayload(context, mcePayload);

        NotificationsPreference preferences = MceSdk.getNotificationsClient().getNotificationsPreference();

        // A missing "alert" string still gives a details object with subject, message, action and
        // expandable all null; the sound, vibration and lights come from the preferences.
        if (notificationDetails == null) {
            return new NotificationDetailsImpl(
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,

                    preferences.isSoundEnabled(context),
                    preferences.getSound(context),
                    preferences.isVibrateEnabled(context),
                    preferences.getVibrationPattern(context),
                    preferences.isLightsEnabled(context),
                    preferences.getLights(context),
                    payload);
        } else {
            JSONObject obj = new JSONObject(notificationDetails);
            Expandable expandable = null;
            if (obj.has("expandable")) {
                expandable = extractExpandable(obj.getJSONObject("expandable"));
            }
            Action action;
            String notificationActionKey = "notification-action";
            // The "notification-action" key wins; the old "action" key is read only when the new
            // key is absent.
            if (obj.has(notificationActionKey)) {
                action = extractAction(obj.getJSONObject(notificationActionKey), true);
            } else {
                notificationActionKey = OLD_NOTIFICATION_ACTION_KEY;
                if (obj.has(notificationActionKey)) {
                    action = extractAction(obj.getJSONObject(notificationActionKey), true);
                } else {
                    action = null;
                }
            }

            // optString returns "" for a missing key, so subject, message and icon are empty, not
            // null, when absent.
            String subject = obj.optString("subject");
            String message = obj.optString("message");
            String icon = obj.optString("icon");

            boolean soundEnabled = obj.optBoolean("soundEnabled", preferences.isSoundEnabled(context));
            Integer soundResourceId = preferences.getSound(context);
            // The null fallback means a missing "sound" key keeps the preference sound; a name
            // with no raw resource of that name also keeps it, since getIdentifier returns 0.
            String soundResourceName = obj.optString("sound", null);
            if (soundResourceName != null) {
                int resId = context.getResources().getIdentifier(soundResourceName, "raw", context.getPackageName());
                if (resId > 0) {
                    soundResourceId = Integer.valueOf(resId);
                }
            }

            boolean vibrateEnabled = obj.optBoolean("vibrate", preferences.isVibrateEnabled(context));

            long[] vibratePattern = preferences.getVibrationPattern(context);
            JSONArray jsonVibratePattern = obj.optJSONArray("vibratePattern");
            // A JSON vibration pattern replaces the preference; an empty array gives a zero-length
            // pattern, which setNotificationPreferences treats as the default vibration.
            if (jsonVibratePattern != null) {

                // Construct a long[] from the array
                vibratePattern = new long[jsonVibratePattern.length()];
                for (int i = 0; i < jsonVibratePattern.length(); i++) {
                    vibratePattern[i] = jsonVibratePattern.getLong(i);
                }
            }

            boolean lightsEnabled = obj.optBoolean("lights", preferences.isLightsEnabled(context));

            int[] lightsPreferences = preferences.getLights(context);
            JSONArray jsonLightsPreferences = obj.optJSONArray("lightsPreferences");
            // A lights array shorter than 3 entries is kept here but later falls back to the
            // default lights.
            if (jsonLightsPreferences != null) {

                // Construct an int[] from the array
                lightsPreferences = new int[jsonLightsPreferences.length()];
                for (int i = 0; i < jsonLightsPreferences.length(); i++) {
                    lightsPreferences[i] = jsonLightsPreferences.getInt(i);
                }
            }

            boolean sensitive = obj.optBoolean("sensitive", false);
            boolean highPriority = obj.optBoolean("highPriority", false);

            return new NotificationDetailsImpl(action, subject, message, icon, expandable, sensitive, highPriority,
                    soundEnabled, soundResourceId, vibrateEnabled, vibratePattern, lightsEnabled, lightsPreferences, payload);
        }
    }

    /**
     * Parse an action from notification.
     *
     * @param json The JSON string of the action
     * @param nameOptional Defines if the name may be missing
     *
     * @return the parsed Action
     *
     * @throws JSONException If the json is not a valid JSON object
     */
    private static Action extractAction(JSONObject json, boolean nameOptional) throws JSONException {
        // getString throws on a missing "type", so this null check never fires for a missing key.
        String type = json.getString("type");
        if (type == null) {
            throw new JSONException("Missing notification type in action");
        }

        // optString returns "" for a missing name, so the name check below does not throw for a
        // missing name.
        String name = json.optString("name");

        if (!nameOptional && name == null) {
            throw new JSONException("Missing notification name in action");
        }

        // Every key except type and name goes into the payload as a string; for example
        // {"type":"url","name":"Open","value":"x"} gives the payload value=x.
        Iterator<String> it = json.keys();
        Map<String, String> payloadKeys = new HashMap<>();
        while (it.hasNext()) {
            String key = it.next();

            if (!"type".equals(key) && !"name".equals(key)) {
                payloadKeys.put(key, json.get(key).toString());
            }
        }

        Action action = new ActionImpl(type, name, payloadKeys);
        return action;
    }

    /**
     * Parse an expandable from notification.
     *
     * @param json The JSON string of the expandable
     *
     * @return the parsed Expandable object
     *
     * @throws JSONException If the json is not a valid JSON object
     */
    private static Expandable extractExpandable(JSONObject json) throws JSONException {
        try {
            // valueOf throws IllegalArgumentException for an unknown type, and that is rethrown as
            // a JSONException with the raw type text.
            ExpandableType type = ExpandableType.valueOf(json.getString("type"));
            String value = json.optString("value");
            Action[] actions = null;

            // The "expandable-actions" key wins; the old "actions" key is read only when the new
            // key is absent.
            if (json.has("expandable-actions")) {
                actions = getExpandableActions(json, "expandable-actions");
            } else if (json.has(OLD_EXPANDABLE_ACTIONS_KEY)) {
                actions = getExpandableActions(json, OLD_EXPANDABLE_ACTIONS_KEY);
            }

            if (type == ExpandableType.custom) {

                // setup custom properties
                ExpandableImpl impl = new ExpandableImpl(type, value, actions);
                // Custom expandables also carry optional text and image values; missing keys give
                // null, which getCustomNotificationView skips.
                impl.setCustomProperties(json.optString("text", null), json.optString("image", null));
                return impl;
            }

            return new ExpandableImpl(type, value, actions);
        } catch (IllegalArgumentException e) {
            throw new JSONException("Illegal expandable type: " + json.getString("type"));
        }
    }

    /**
     * Parses MCE payload from the notification.
     *
     * @param context The context of the app
     * @param mceTagInfo The JSON string of the MCE tag
     *
     * @return The parsed MceNotificationPayload object
     *
     * @throws JSONException If the json is not a valid JSON object
     */
    private static MceNotificationPayload extractMCEPayload(Context context, String mceTagInfo) throws JSONException {

        MceNotificationPayloadImpl MCEPayload = new MceNotificationPayloadImpl();

        Logger.d(TAG, "MCE payload: " + mceTagInfo);
        if (mceTagInfo != null) {
            JSONObject mceObj = new JSONObject(mceTagInfo);
            // optString gives "" for a missing key, so the trim check is what keeps missing or
            // blank attribution and mailingId unset.
            String attribution = mceObj.optString("attribution");
            if (attribution != null && attribution.trim().length() > 0) {
                MCEPayload.setAttribution(attribution);
            }
            String mailingId = mceObj.optString("mailingId");
            Logger.v(TAG, "Searching for mailingId in message payload: " + mceTagInfo + " and found " + mailingId);
            if (mailingId != null && mailingId.trim().length() > 0) {
                Logger.v(TAG, "Setting payload mailingId to: " + mailingId);
                MCEPayload.setMailingId(mailingId);
            }

            // An explicit group wins; otherwise the attribution, which may be "", is used only
            // when the group-by-attribution setting is on.
            String group = mceObj.optString("group");
            if (group != null && !group.isEmpty()) {
                MCEPayload.setGroup(group);
            } else if (attribution != null && NotificationSettings.isGroupByAttribution(context)) {
                // Using attribution as the group name only if the notification preference is set.
                MCEPayload.setGroup(attribution);
            }
        }

        return MCEPayload;
    }

    /**
     * Parses actions for the expandable objects.
     *
     * @param json The JSON object
     * @param key The key of the actions in the JSON object
     *
     * @return an array with the parsed actions
     *
     * @throws JSONException If the json is not a valid JSON object
     */
    private static Action[] getExpandableActions(JSONObject json, String key) throws JSONException {
        JSONArray actionsJson = json.getJSONArray(key);
        // At most MAX_ACTIONS_PER_EXPANDABLE actions are parsed; for example five JSON actions
        // give an array of three and the rest are ignored.
        Action[] actions = new Action[Math.min(actionsJson.length(), MAX_ACTIONS_PER_EXPANDABLE)];
        for (int j = 0; j < actions.length; j++) {
            // Expandable actions are parsed with the name required, unlike the notification
            // action.
            actions[j] = extractAction(actionsJson.getJSONObject(j), false);
        }
        return actions;
    }

    /**
     * Downloads and converts an image from a web url.
     * @param src The URL of the image
     *
     * @return the image as a bitmap
     */
    private static Bitmap getBitmapFromURL(String src) {
        // This does network work on the calling thread; any IOException, including a bad URL,
        // gives null.
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gets the set of extras for an action intent.  This method is used both for notification action and expandable actions.
     *
     * @param bundle The notification extras.
     * @param action The action being taken.
     *
     * @return the bundle for intent extras
     */
    private static Bundle getActionExtras(Bundle bundle, Action action, MceNotificationPayload payload) {
        // The copy keeps every incoming key; keys added after this line replace any incoming key
        // with the same name.
        Bundle b = new Bundle(bundle);
        // both the type and the name extras carry the action type
        b.putString(ACTION_TYPE_EXTRA, action.getType());
        // Both the type and the name extras take the type, so a receiver reading ACTION_NAME_EXTRA
        // gets the type string and not the display name.
        b.putString(ACTION_NAME_EXTRA, action.getType());

        Bundle payBundle = new Bundle();

        // Payload values are the strings extractAction stored, so nested JSON reaches the receiver
        // as its toString text.
        for (String key : action.getPayloadKeys()) {
            payBundle.putString(key, action.getPayloadValue(key));
        }

        b.putBundle(ACTION_PAYLOAD_EXTRA, payBundle);

        if (payload.getAttribution() != null) {
            b.putString(ATTRIBUTION_EXTRA, payload.getAttribution());
        }

        /* Set mailingId in action extra */
        if (payload.getMailingId() != null) {
            Logger.v(TAG, "Setting mailingId in action extra to " + payload.getMailingId());
            b.putString(MAILING_ID_EXTRA, payload.getMailingId());
        } else {
            Logger.v(TAG, "No setting for mailingId in action extra");
        }

        return b;
    }

    /**
     * Backwards compatible version of notification generation
     *
     * @param context The application context
     * @param bundle The Bundle containing the data about the notification to send.
     * @param notificationDetails The NotificationDetails
     * @param iconID The icon of the notification
     * @param flags The flags determining how activity will interact when user taps on notification
     * @param activityClass The name of the activity class that should be launched upon
     *        interaction
     * @param campaignId The campaign ID
     *
     * @return the built Notification object
     */
    @SuppressWarnings("deprecation")
    public static Notification createNotificationCompat(Context context, Bundle bundle, NotificationDetails notificationDetails, int iconID,
            int flags, Class<?> activityClass, UUID campaignId) {
        Logger.d(TAG, "calling old API create notification");

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context);

        notification = notification.setSmallIcon(iconID);
        notification = notification.setContentTitle(notificationDetails.getSubject());
        notification = notification.setContentText(notificationDetails.getMessage());

        if (notificationDetails.getAction() != null) {
            Logger.d(TAG, "Adding notification");
            notification = notification.setContentIntent(createActionPendingIntent(context, bundle, notificationDetails.getAction(),
                    notificationDetails.getMceNotificationPayload(), flags, activityClass, campaignId));
        }

        if (notificationDetails.getExpandable() != null) {

            if (ExpandableType.custom.equals(notificationDetails.getExpandable().getType())) {
                // Below API 16 a custom expandable is turned into a regular type in place,
                // changing the shared details object before the compat styles are chosen.
                Logger.w(TAG, "Custom notifications can only be used from API level 16 or above.");
                ((ExpandableImpl) notificationDetails.getExpandable()).convertToRegularTypeFromCustom();
            }

            Logger.d(TAG, "Adding expandable");
            addExpandable(notification, notificationDetails.getExpandable(), notificationDetails.getMceNotificationPayload(), context, bundle, flags, activityClass, campaignId);
        }

        return notification.build();
    }

    /**
     * Shows a notification in the Android notification center.
     *
     * @param context The application context
     * @param extras The Bundle containing the data about the notification to send.
     *
     * @throws JSONException If there is a JSON Exception
     */
    public static void showNotification(Context context, Bundle extras)
            throws JSONException {
        showNotification(context, extras, 0, null);
    }

    /**
     * Shows a notification in the Android notification center.
     *
     * @param context The application context
     * @param extras The Bundle containing the data about the notification to send.
     * @param flags The flags determining how activity will interact when user taps on notification
     * @param activityClass The name of the activity class that should be launched upon
     *        interaction
     */
    public static void showNotification(Context context, Bundle extras, int flags, Class<?> activityClass)
            throws JSONException {

        NotificationDetails notificationDetails = extractNotificationDetails(context, extras);

        // extractNotificationDetails never returns null here; this check only guards the early
        // exit.
        if(notificationDetails == null){
            return;
        }

        // Check to see if the notification should be sent for the root action.
        if(notificationDetails.getAction() != null) {
            Logger.d(TAG, "Found action in notification: " + notificationDetails.getAction().getType());
            MceNotificationAction action = MceNotificationActionRegistry.getNotificationAction(notificationDetails.getAction().getType());
            Logger.d(TAG, "Found action impl : " + action);
            // Registry lookups are not checked for null, so an action type with no registered
            // handler throws here.
            if(!action.shouldDisplayNotification(context, notificationDetails, extras)) {
                return;
            }
        }

        // Check to see if the notification should be sent for all the expandable actions.
        if(notificationDetails.getExpandable() != null && notificationDetails.getExpandable().getActions() != null) {
            Logger.d(TAG, "Found expandable actions in notification");
            Action[] actions = notificationDetails.getExpandable().getActions();
            boolean shouldDisplay = true;
            for(int i=0; i < actions.length; i++) {
                MceNotificationAction action = MceNotificationActionRegistry.getNotificationAction(actions[i].getType());
                Logger.d(TAG, "Found expandable action impl for " + actions[i].getType() + ": " + action);
                // Every expandable action handler is still asked even after one says no, since the
                // loop does not break.
                shouldDisplay = shouldDisplay && action.shouldDisplayNotification(context, notificationDetails, extras);
            }
            if(!shouldDisplay) {
                return;
            }
        }

        NotificationManager notifManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // check if either the subject or the message are set, or
        // there is an expandable notification with payload
        // before showing the message
        if ((notificationDetails.getSubject() != null && notificationDetails.getSubject().trim().length() > 0) ||
                (notificationDetails.getMessage() != null && notificationDetails.getMessage().trim().length() > 0) ||
                notificationDetails.getExpandable() != null) {

            Logger.d(TAG, "Showing notification...");

            // A random id per message means each notification is posted separately and never
            // replaces an earlier one.
            UUID campaignId = UUID.randomUUID();
            // The same hash is stored in the incoming extras before createNotification, so every
            // action intent copies it.
            extras.putString("com.ibm.mce.sdk.NOTIF_SOURCE_ID", String.valueOf(campaignId.hashCode()));
            NotificationsPreference notificationsPreference = MceSdk.getNotificationsClient().getNotificationsPreference();

            Notification notification = createNotification(context, extras, notificationDetails, notificationsPreference.getIcon(context), flags, activityClass, campaignId);
            if (notification == null) {
                Logger.d(TAG, "Notification could not be created");
                return;
            }

            setNotificationPreferences(context, notification, notificationDetails);

            // Remove the notification when the user taps on it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // determine if we need to create a summary notification for the group or not
            boolean shouldCreateGroupSummary = false;
            // The group is read back from the built notification, so it is set only when
            // setLolipopNotification ran.
            String groupName = getGroup(notification);
            // Group summaries are only made on N or above, and only when no active notification
            // already has that group.
            if (isAndroidNorAbove() && groupName != null && !groupName.isEmpty()) {
                // This check must run before notify; afterwards the new notification would itself
                // be active in the group and no summary would ever be made.
                shouldCreateGroupSummary = shouldCreateGroupSummary(notifManager, groupName);
            }

            // notify the notification
            notifManager.notify(campaignId.hashCode(), notification);

            // create the summary notification
            if (shouldCreateGroupSummary) {
                // The summary gets a fresh random id, so each new group gets its own summary
                // notification.
                createGroupsSummary(context, notifManager, groupName);
            }
        } else {
            Logger.d(TAG, "Nothing to show in notification");
        }
    }

    /**
     * Sets up the properties of the notification.
     *
     * @param context The context of the application
     * @param notification The notification being built
     * @param notificationDetails The received notification details
     */
    private static void setNotificationPreferences(Context context, Notification notification, NotificationDetails notificationDetails) {

        NotificationsPreference notificationsPreference = MceSdk.getNotificationsClient().getNotificationsPreference();

        // Sound follows the global preference, not the per-message soundEnabled value; vibration
        // and lights below follow the per-message values.
        if (notificationsPreference.isSoundEnabled(context)) {
            Integer soundResourceId = notificationDetails.getSoundResourceId();
            if (soundResourceId == null) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            } else {
                notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResourceId);
            }
        }

        if (notificationDetails.isVibrateEnabled()) {
            long[] vibratePattern = notificationDetails.getVibratePattern();
            if (vibratePattern == null || vibratePattern.length == 0) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                notification.vibrate = vibratePattern;
            }
        }

        if (notificationDetails.isLightsEnabled()) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;

            int[] lightsPreferences = notificationDetails.getLights();
            // The array holds color, on time and off time in milliseconds, in that order; fewer
            // than three entries give the default lights.
            if (lightsPreferences == null || lightsPreferences.length < 3) {
                notification.defaults |= Notification.DEFAULT_LIGHTS;
            } else {
                notification.ledARGB = lightsPreferences[0];
                notification.ledOnMS = lightsPreferences[1];
                notification.ledOffMS = lightsPreferences[2];
            }
        }
    }

    /**
     * Sets up the properties of the notification for Base Android 5.0 and above.
     *
     * @param context The application context
     * @param builder The builder object of the current notification
     * @param notificationDetails The notification details
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setLolipopNotification(Context context, Notification.Builder builder, NotificationDetails notificationDetails) {
        if (notificationDetails.isSensitive()) {
            // Sensitive notifications are fully hidden on the lock screen, not just redacted.
            builder.setVisibility(Notification.VISIBILITY_SECRET);
        }

        if (notificationDetails.isHighPriority()) {
            builder.setPriority(Notification.PRIORITY_MAX);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel(context, builder);
        }

        MceNotificationPayload payload = notificationDetails.getMceNotificationPayload();
        if (payload != null) {
            if (payload.getGroup() != null) {
                builder.setGroup(payload.getGroup());
            }
        }
    }

    /**
     * Sets the notification channel of the notification for Android O or above.
     *
     * @param context The application context
     * @param builder The nofication builder
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void setNotificationChannel(Context context, Notification.Builder builder) {
        String channelId = NotificationSettings.getNotificationChannel(context);
        // With no stored channel none is set, so on Android O and above the notification has no
        // channel.
        if (channelId != null) {
            Logger.d(TAG, "Set notification channel " + channelId);
            builder.setChannelId(channelId);
        }
    }

    /**
     * Get the group name for Api 20+
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    private static String getGroupForApi20Plus(Notification notification){
        return notification.getGroup();
    }

    /**
     * Get the group name
     */
    private static String getGroup(Notification notification){
        String groupName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            groupName = getGroupForApi20Plus(notification);
        }
        return groupName;
    }

    /**
     * Determine if we should create a group summary notification.
     *
     * @param manager The notification manager
     * @param groupName The group name of the notification
     *
     * @return true if the group summary notification should be created.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldCreateGroupSummary(NotificationManager manager, String groupName) {
        // getActiveNotifications needs API 23, which the caller ensures by checking for N or above
        // first.
        StatusBarNotification[] currentActiveNotifications = manager.getActiveNotifications();
        boolean shouldCreateGroupSummary = true;

        // check that no active notification already belongs to the group
        if (currentActiveNotifications != null) {
            for (StatusBarNotification sn : currentActiveNotifications) {
                String gName = sn.getNotification().getGroup();
                if (groupName.equals(gName)) {
                    shouldCreateGroupSummary = false;
                    break;
                }
            }
        }
        return shouldCreateGroupSummary;
    }

    /**
     * Creates the notification with a custom layout
     *
     * @param context The context of the application
     * @param notificationDetails The notification details
     * @param extras The bundle containing the notification details
     * @param flags The flags set for this object
     * @param activityClass The activity class
     * @param campaignID The unique identifier of this notification
     *
     * @return the built custom layout
     */
    private static RemoteViews getCustomNotificationView(Context context, NotificationDetails notificationDetails, Bundle extras,
            int flags, Class<?> activityClass, UUID campaignID) {
        try {
            // get custom layout object
            String layoutName = notificationDetails.getExpandable().getValue();
            if (layoutName == null) {
                Logger.e(TAG, "No layout name received for custom layout.");
                return null;
            }
            CustomLayout layout = NotificationSettings.getCustomLayout(context, layoutName);
            if (layout == null) {
                Logger.e(TAG, "Could not find custom layout " + layoutName);
                return null;
            }

            RemoteViews customLayoutView = new RemoteViews(context.getPackageName(), layout.getLayoutId());

            // add the text
            if (notificationDetails.getExpandable().getCustomBigText() != null && layout.getTextViewId() != 0) {
                customLayoutView.setTextViewText(layout.getTextViewId(), notificationDetails.getExpandable().getCustomBigText());
            }

            // add the image
            if (notificationDetails.getExpandable().getCustomImageUrl() != null && layout.getImageViewId() != 0) {
                // convert url to image
                Bitmap bitmap = getBitmapFromURL(notificationDetails.getExpandable().getCustomImageUrl());
                customLayoutView.setImageViewBitmap(layout.getImageViewId(), bitmap);
            }

            // add the working buttons
            if (notificationDetails.getExpandable().getActions() != null && layout.getActions() != null) {
                Logger.d(TAG, "Adding " + notificationDetails.getExpandable().getActions().length + " actions");
                // Only as many actions are wired as both the message and the layout have; extra
                // ones on either side are left out.
                int limit = Math.min(notificationDetails.getExpandable().getActions().length, layout.getActions().length);
                for (int j = 0; j < limit; j++) {
                    PendingIntent intent = createActionPendingIntent(context, extras, notificationDetails.getExpandable().getActions()[j],
                            notificationDetails.getMceNotificationPayload(), flags, activityClass, campaignID);
                    Logger.d(TAG, "Adding action #" + j + ".  type: " + notificationDetails.getExpandable().getActions()[j].getType());

                    // add text if supported
                    String actionText = notificationDetails.getExpandable().getActions()[j].getName();
                    boolean supportsText = layout.getActions()[j].isSupportText();
                    if (supportsText && actionText != null && actionText.trim().length() > 0) {
                        Logger.d(TAG, "Setting name of action #" + j + ".  to: " + actionText);
                        customLayoutView.setTextViewText(layout.getActions()[j].getViewId(), actionText);
                    }
                    // add onClick
                    customLayoutView.setOnClickPendingIntent(layout.getActions()[j].getViewId(), intent);
                    Logger.d(TAG, "Done with action #" + j + ".");
                }
            }
            return customLayoutView;
        } catch (Throwable e) {
            Logger.e(TAG, "Failed to create custom layout.", e);
            return null;
        }
    }

    /**
     * Sets custom layout information for a notification
     *
     * @param context The application context
     * @param layoutName The name of the custom layout
     * @param layoutID The layout ID
     * @param textViewID The view containing the text field
     * @param imageViewID The view containing the text field
     * @param actionButtonIds The list of action buttons IDs
     * @param actionButtonSupportText An array of actions that support text
     */
    public static void setCustomLayout(Context context, String layoutName, int layoutID, int textViewID,
                                       int imageViewID, int[] actionButtonIds, boolean[] actionButtonSupportText) {
        // actionButtonSupportText must be at least as long as actionButtonIds, or the loop throws;
        // no ids gives a layout with null actions.
        CustomAction[] actionList = null;
        if (actionButtonIds != null && actionButtonIds.length > 0) {
            actionList = new CustomAction[actionButtonIds.length];
            for (int i = 0; i < actionList.length; i++) {
                // create custom action
                actionList[i] = new CustomAction(actionButtonIds[i], actionButtonSupportText[i]);
            }
        }
        CustomLayout layout = new CustomLayout(layoutID, textViewID, imageViewID, actionList);
        NotificationSettings.setCustomLayout(context, layoutName, layout);
    }

    /**
     * A class with the custom layout parameters
     */
    public static class CustomLayout {

        private static final String LAYOUT_KEY = "layout";
        private static final String TEXT_VIEW_KEY = "text";
        private static final String IMAGE_VIEW_KEY = "image";
        private static final String ACTIONS_KEY = "actions";

        private CustomAction[] actions;
        private int layoutId;
        private int textViewId;
        private int imageViewId;

        /**
         * The array goes in as given, so a null array stays null and getCustomNotificationView
         * then adds no buttons.
         */
        CustomLayout(int layoutId, int textViewId, int imageViewId, CustomAction... actions) {
            this.layoutId = layoutId;
            this.textViewId = textViewId;
            this.imageViewId = imageViewId;
            this.actions = actions;
        }

        /**
         * Gets the client action buttons
         *
         * @return the client action buttons
         */
        public CustomAction[] getActions() {
            return actions;
        }

        /**
         * Gets the view containing the image
         *
         * @return the view containing the image
         */
        public int getImageViewId() {
            return imageViewId;
        }

        /**
         * Gets the layout id
         *
         * @return the layout id
         */
        public int getLayoutId() {
            return layoutId;
        }

        /**
         * Gets the view containing the text
         *
         * @return the view containing the text
         */
        public int getTextViewId() {
            return textViewId;
        }

        /**
         * Convert this object to a JSON object
         *
         * @return the JSON representation of this object
         *
         * @throws JSONException If there is an error converting to a JSON object
         */
        public JSONObject toJSON() throws JSONException {
            JSONObject json = new JSONObject();
            json.put(LAYOUT_KEY, layoutId);
            json.put(TEXT_VIEW_KEY, textViewId);
            json.put(IMAGE_VIEW_KEY, imageViewId);

            // Null or empty actions write no "actions" key, so fromJSON reads them back as null,
            // not as an empty array.
            if (actions != null && actions.length > 0) {
                JSONArray actionJSONs = new JSONArray();
                for (int i = 0; i < actions.length; i++) {
                    actionJSONs.put(i, actions[i].toJSON());
                }
                json.put(ACTIONS_KEY, actionJSONs);
            }

            return json;
        }

        /**
         * Create a custom layout from a JSON object.
         *
         * @param json The JSON object
         *
         * @return the client layout
         *
         * @throws JSONException If there is an error parsing the JSON object
         */
        public static CustomLayout fromJSON(JSONObject json) throws JSONException {
            // getInt throws when the layout, text or image key is missing, so stored layouts must
            // have all three.
            int layoutId = json.getInt(LAYOUT_KEY);
            int textViewId = json.getInt(TEXT_VIEW_KEY);
            int imageViewId = json.getInt(IMAGE_VIEW_KEY);

            CustomAction[] actions = null;
            if (json.has(ACTIONS_KEY)) {
                JSONArray actionsJsonList = json.getJSONArray(ACTIONS_KEY);
                actions = new CustomAction[actionsJsonList.length()];
                for (int i = 0; i < actions.length; i++) {
                    actions[i] = CustomAction.fromJSON(actionsJsonList.getJSONObject(i));
                }
            }

            return new CustomLayout(layoutId, textViewId, imageViewId, actions);
        }
    }

    /**
     * A class with the custom action parameters
     */
    public static class CustomAction {
        private static final String VIEW_KEY = "view";
        private static final String SUPPORT_TEXT_KEY = "supportText";

        private int viewId;
        private boolean supportText;

        CustomAction(int viewID, boolean supportsText) {
            this.viewId = viewID;
            this.supportText = supportsText;
        }

        /**
         * Gets the view ID for the action button
         *
         * @return the view ID for the action button
         */
        public int getViewId() {
            return viewId;
        }

        /**
         * Does the custom action button support text?
         *
         * @return true if the custom action button supports text (i.e. does it contain a text view)
         */
        public boolean isSupportText() {
            return supportText;
        }

        /**
         * Convert this object to a JSON object
         *
         * @return the JSON representation of this object
         *
         * @throws JSONException If there is an error converting to a JSON object
         */
        JSONObject toJSON() throws JSONException {
            JSONObject json = new JSONObject();
            json.put(VIEW_KEY, viewId);
            json.put(SUPPORT_TEXT_KEY, supportText);
            return json;
        }

        /**
         * Create a custom action from a JSON object.
         *
         * @param json The JSON object
         *
         * @return the custom layout action
         *
         * @throws JSONException If there is an error parsing the JSON object
         */
        static CustomAction fromJSON(JSONObject json) throws JSONException {
            int viewId = json.getInt(VIEW_KEY);
            boolean supportText = json.getBoolean(SUPPORT_TEXT_KEY);
            return new CustomAction(viewId, supportText);
        }
    }

}
