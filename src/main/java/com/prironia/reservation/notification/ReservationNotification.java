/*
 * Builds and posts the ongoing status-bar notification for one reserved vehicle. The private
 * constructor does all the work up front. It computes the title from the minutes left on the
 * reservation, the subtitle from the plate and address, and a tap intent that opens MainActivity
 * for that vehicle, then freezes them into one Notification. The static show and remove are the
 * only entry points. Both use the same fixed ID, so each show replaces the previous notification
 * and remove clears whichever one is posted.
 */
package com.prironia.reservation.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.prironia.R;
import com.prironia.activity.MainActivity;
import com.prironia.communication.notifications.BaseNotification;
import com.prironia.model.InputVehicle;
import com.prironia.model.Vehicle;
import com.prironia.utils.TimeUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class ReservationNotification extends BaseNotification {

    private static final int NOTIFICATION_ID_RESERVATION = 3;

    static void show(final Context context, @NonNull final Vehicle vehicle) {
        new ReservationNotification(context, vehicle).showNotification();
    }

    static void remove(final Context context) {
        getNotificationManager(context).cancel(NOTIFICATION_ID_RESERVATION);
    }

    private final Context context;
    private final Vehicle vehicle;
    /**
     * Built once in the constructor, so the text is a snapshot; the countdown shown only changes
     * when show is called again with a new instance.
     */
    private final Notification notification;

    private ReservationNotification(final Context context, @NonNull final Vehicle vehicle) {
        super(context);

        this.context = context;
        this.vehicle = vehicle;

        final Resources resources = context.getResources();

        final String title = createTitle();
        final String subtitle = createSubtitle();
        final Intent pressedIntent = createIntent();
        final Bitmap largeIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher);

        // setOngoing(true) keeps the user from swiping it away and setAutoCancel(false) keeps it
        // after a tap, so only remove clears it.
        notification = new Builder(context, title, subtitle, pressedIntent, NOTIFICATION_ID_RESERVATION)
                .setLargeIcon(largeIcon)
                .setCategory(Notification.CATEGORY_ALARM)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setWhen(0)
                .setOngoing(true)
                .setAutoCancel(false)
                .setVibrate(new long[]{})
                .setLights(0, 0, 0)
                .build();
    }

    private String createSubtitle() {
        return String.format("%s\n%s", vehicle.numberPlate, vehicle.address);
    }

    private String createTitle() {
        final long remainingMillis = TimeUtil.reservationRemaining(vehicle.reservation.expirationDate);
        // TimeUnit.convert truncates, so 150000 ms left gives 2 minutes, and anything under 60000
        // ms reads as 0 minutes.
        final long remainingMinutes = TimeUnit.MINUTES.convert(remainingMillis, TimeUnit.MILLISECONDS);
        final String minutes = context.getString(R.string.minutes);
        // Locale.ENGLISH fixes the digit format, so with 2 minutes left the title is the
        // reservation_expires_in text, then "2", then the minutes text.
        final String countdown = String.format(Locale.ENGLISH, "%d %s", remainingMinutes, minutes);
        return String.format("%s %s", context.getString(R.string.reservation_expires_in), countdown);
    }

    private Intent createIntent() {
        // FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing MainActivity in the task
        // instead of stacking a new copy on top.
        final Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction("com.prironia.intent.action.SHOW_VEHICLE");
        InputVehicle.addToIntent(intent, InputVehicle.fromReservationVehicle(vehicle));
        return intent;
    }

    private void showNotification() {
        this.showNotification(this.notification, NOTIFICATION_ID_RESERVATION);
    }
}
