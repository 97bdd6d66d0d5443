/*
 * Serves as the app-facing notification client. It switches notifications and default
 * notifications on or off through NotificationSettings and checks custom layouts before passing
 * them to NotificationsUtility. getNotificationsPreference hands out one shared
 * NotificationsPreferenceImpl. Enable and disable run on a new background thread each, so the
 * setting may not be stored yet when the call returns. setCustomNotificationLayout inflates the
 * layout to check the given view ids before registering it.
 */
package com.ibm.mce.sdk.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.notification.NotificationsClient;
import com.ibm.mce.sdk.api.notification.NotificationsPreference;
import com.ibm.mce.sdk.util.Logger;

/**
 * Implementation of the {@link NotificationsClient} interface.
 * See the interface documentation for more information.
 */
public class NotificationsClientImpl implements NotificationsClient {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    private static final String              TAG                        = "NotificationsClient";
    /**
     * Static, so every client instance returns the same object. It holds no fields of its own;
     * each value is read from or written to Preferences on demand.
     */
    private static final NotificationsPreference NOTIFICATION_PREFERENCES = new NotificationsPreferenceImpl();
    
    @Override
    public void disableNotification(final Context context) {
        Logger.d(TAG, "SDK disable notifications was called");
        // Nothing waits for this thread. Overlapping enable and disable calls can therefore finish
        // in either order.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationSettings.setNotificationsEnabled(context, false);
                Logger.d(TAG, "Notifications are disabled");
            }
        });
        thread.start();
    }

    @Override
    public void enableDefaultNotification(Context context, boolean enabled) {
        NotificationSettings.setDefaultNotificationsEnabled(context, enabled);
        Logger.d(TAG, "Default notifications enabled was set to " + enabled);
    }
    
    @Override
    public void enableNotification(final Context context) {
        Logger.d(TAG, "SDK enable notifications was called");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                // Enabling happens only when registration has produced a channel id and
                // notifications are currently off. Otherwise the code only logs why nothing
                // changed. The check and the write are separate steps, not one atomic step.
                if (MceSdk.getRegistrationClient().getRegistrationDetails(context).getChannelId() != null
                        && isNotificationEnabled(context) == false) {
                    message = "Notifications are enabled";
                    // Enable notifications
                    NotificationSettings.setNotificationsEnabled(context, true);
                }
                else {
                    // The enabled state is read again here, so the logged reason reflects the
                    // state at this moment, not at the check above.
                    message = isNotificationEnabled(context)
                            ? "Notifications enabling failed - notifications are already enabled"
                            : "Notifications enabling failed - server registration was not performed";
                }
                Logger.d(TAG, message);
            }
        });
        thread.start();
    }

    @Override
    public NotificationsPreference getNotificationsPreference() {
        return NOTIFICATION_PREFERENCES;
    }

    @Override
    public boolean isDefaultNotificationsEnabled(Context context) {
        return NotificationSettings.isDefaultNotificationsEnabled(context);
    }
    
    @Override
    public boolean isNotificationEnabled(Context context) {
        return NotificationSettings.isNotificationEnabled(context);
    }

    @Override
    public void setCustomNotificationLayout(Context context, String layoutId, int layoutResId,
                                            int titleViewId, int iconViewId, int... actionViewIds) {
        // Every failure below, including the IllegalArgumentExceptions for bad ids, is caught and
        // rethrown as a RuntimeException naming the layout id. Callers therefore only see that one
        // exception type.
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layoutView = inflater.inflate(layoutResId, null);
            if (layoutView == null) {
                throw new IllegalArgumentException("Layout was not found");
            }
            // An id of zero skips the check, meaning the layout has no title view. A nonzero id
            // missing from the layout also fails, because findViewById returns null and null is
            // not a TextView.
            if ((titleViewId != 0) && !(layoutView.findViewById(titleViewId) instanceof TextView)) {
                throw new IllegalArgumentException("textViewId view is not a text view");
            }
            if ((iconViewId != 0) && !(layoutView.findViewById(iconViewId) instanceof ImageView)) {
                throw new IllegalArgumentException("imageViewId view is not an image view");
            }
            // Stays null when no action ids are given. Otherwise it records, per action, whether
            // that view is a TextView; for example ids for a button and a text view give {false,
            // true}.
            boolean[] isActionTextView = null;
            if (actionViewIds != null && actionViewIds.length > 0) {
                isActionTextView = new boolean[actionViewIds.length];
                for (int i = 0; i < actionViewIds.length; i++) {
                    View actionView = layoutView.findViewById(actionViewIds[i]);
                    if (actionView == null) {
                        throw new IllegalArgumentException("Could not find action view #" + i);
                    }
                    isActionTextView[i] = actionView instanceof TextView;
                }
            }
            // Reached only after every check has passed, so NotificationsUtility receives ids that
            // exist in the inflated layout.
            NotificationsUtility.setCustomLayout(context, layoutId, layoutResId, titleViewId, iconViewId, actionViewIds, isActionTextView);
        }
        catch (Exception e) {
            Logger.e(TAG, "Failed to create custom layout " + layoutId);
            throw new RuntimeException("Failed to create custom layout " + layoutId, e);
        }
    }
}
