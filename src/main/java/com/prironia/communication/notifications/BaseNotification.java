/*
 * Builds and shows app notifications. Builder presets a common look: icon, title, text, brand
 * color for lights and accent, big-text style, auto-cancel and single alert. Its constructors
 * chain from an Intent to a PendingIntent to the plain form. showNotification hands a finished
 * notification and its id to the object from getNotificationManager.
 */
package com.prironia.communication.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.aj;
import android.support.v4.app.as;
import android.support.v4.content.b_2;

import com.prironia.R;

public class BaseNotification {
    protected static as getNotificationManager(Context context) {
        return as.a(context);
    }

    private final Context context;

    public BaseNotification(Context context) {
        this.context = context;
    }

    protected void showNotification(Notification notification, int id) {
        as notificationManager = getNotificationManager(context);
        notificationManager.a(id, notification);
    }

    public static class Builder extends aj.d_2 {

        public Builder(Context context, String title, String text, Intent intent, int requestCode) {
            // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's
            // extras, and requestCode keeps different notifications' intents apart.
            this(context, title, text, PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        public Builder(Context context, String title, String text, PendingIntent pendingIntent) {
            this(context, title, text);
            setContentIntent(pendingIntent);
        }

        public Builder(Context context, String title, String text) {
            super(context);

            setSmallIcon(R.drawable.ic_stat_notification);
            setContentTitle(title);
            setContentText(text);
            // Alert only the first time an id is shown, close on tap, and let the user swipe the
            // notification away.
            setOnlyAlertOnce(true);
            setAutoCancel(true);
            setOngoing(false);

            // Lights use the primary color, on for 1000 ms and off for 1000 ms.
            setLights(b_2.getColor(context, R.color.colorPrimary), 1000, 1000);

            // Android Lollipop color
            setColor(b_2.getColor(context, R.color.colorPrimary));

            // Repeats title and text in an expanded style, so long text can be shown in full.
            aj.c_2 style = new aj.c_2();
            style.a(title);
            style.b(text);
            setStyle(style);
        }
    }
}
