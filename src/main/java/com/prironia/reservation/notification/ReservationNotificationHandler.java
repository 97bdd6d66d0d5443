/*
 * Keeps the reservation countdown notification alive by pairing it with a one-shot alarm.
 * showNotification validates the vehicle. If the reservation has run out, it hides everything;
 * otherwise it cancels the pending alarm, schedules a new one a minute ahead that starts
 * ReservationNotificationService with the vehicle, and posts the notification. When that service
 * runs it calls back into showNotification, so the cycle repeats each minute until the reservation
 * expires or hideNotification is called.
 */
package com.prironia.reservation.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prironia.model.Vehicle;
import com.prironia.utils.TimeUtil;

import java.util.concurrent.TimeUnit;

/**
 * Sets up initial and further notifications on the status bar.
 */
public class ReservationNotificationHandler {

    private static final int REQUEST_CODE = 1122;

    /**
     * Runs before hasExpired, which would otherwise throw a NullPointerException on a missing
     * vehicle, reservation or expiration date.
     */
    private static void preconditions(@Nullable final Vehicle vehicle) {
        if (vehicle == null) {
            throw new IllegalStateException("Cannot show a notification for a null vehicle.");
        }
        if (vehicle.reservation == null) {
            throw new IllegalStateException("Cannot show a notification for a vehicle which has no reservation.");
        }
        if (vehicle.reservation.expirationDate == null) {
            throw new IllegalStateException("Cannot show a notification for a vehicle whose reservation expiriation is null");
        }
    }

    private static boolean hasExpired(@NonNull Vehicle vehicle) {
        final long reservationMillisLeft = TimeUtil.reservationRemaining(vehicle.reservation.expirationDate);
        // Zero counts as expired, so a reservation ending exactly now is hidden rather than shown
        // as 0 minutes.
        return reservationMillisLeft <= 0;
    }

    private final AlarmManager alarmManager;
    private final Context context;

    public ReservationNotificationHandler(final Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Shows a reservation countdown in the status bar and schedules the next update.
     */
    public void showNotification(final Vehicle vehicle) {
        preconditions(vehicle);
        if (hasExpired(vehicle)) {
            hideNotification();
        } else {
            // Cancelling first matters: with flags 0, getService would otherwise return the
            // still-live PendingIntent carrying the old vehicle extra instead of one holding this
            // vehicle.
            cancelExistingUpdates();
            setUpcomingUpdates(vehicle);
            ReservationNotification.show(this.context, vehicle);
        }
    }

    public void hideNotification() {
        cancelExistingUpdates();
        ReservationNotification.remove(context);
    }

    /**
     * Cancels/unschedules all updates for the reservation countdown on the status bar.
     */
    private void cancelExistingUpdates(){
        // PendingIntent matching ignores extras, so an intent with no vehicle still finds the one
        // scheduled with a vehicle.
        final PendingIntent pendingIntent = this.getPendingIntent(null);
        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Schedules the next countdown update.
     */
    private void setUpcomingUpdates(@NonNull final Vehicle vehicle) {
        final PendingIntent pendingIntent = this.getPendingIntent(vehicle);
        // Next update one minute from now
        final long triggerTimeMillis = System.currentTimeMillis()
                + TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);
        // RTC does not wake the device, so an update due while it sleeps fires once it is awake
        // again.
        alarmManager.set(AlarmManager.RTC, triggerTimeMillis, pendingIntent);
    }

    private PendingIntent getPendingIntent(final Vehicle vehicle) {
        return PendingIntent.getService(
                context,
                REQUEST_CODE,
                ReservationNotificationService.createIntent(this.context, vehicle),
                0
        );
    }
}
