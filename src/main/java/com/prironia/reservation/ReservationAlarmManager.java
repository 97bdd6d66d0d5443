/*
 * Schedules and cancels a one-shot alarm that starts ReservationNotificationService for a vehicle,
 * and cancelling also clears the reservation timer notification. Both paths build their
 * PendingIntent the same way, so cancel matches the alarm set by start.
 */
package com.prironia.reservation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.prironia.communication.notifications.NotificationUtil;
import com.prironia.model.Vehicle;

import java.util.concurrent.TimeUnit;

public class ReservationAlarmManager {

    private final Context context;
    private final AlarmManager alarmManager;

    public ReservationAlarmManager(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void start(Vehicle vehicle) {
        // Nothing is scheduled, and no existing alarm is cleared, unless the vehicle has a
        // reservation with an expiration date.
        if (vehicle != null && vehicle.reservation != null && vehicle.reservation.expirationDate != null) {
            initAlarm(vehicle);
        }
    }

    public void cancel(Vehicle vehicle) {
        alarmManager.cancel(getPendingIntent(vehicle));
        NotificationUtil.removeReservationTimerNotification(context);
    }

    private void initAlarm(Vehicle vehicle) {
        PendingIntent pendingIntent = getPendingIntent(vehicle);
        // Fires one minute from now on the wall clock, for example now plus 60000 ms. RTC alarms
        // do not wake a sleeping device.
        long triggerAt = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);

        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC, triggerAt, pendingIntent);
    }

    private PendingIntent getPendingIntent(Vehicle vehicle) {
        Intent intent = ReservationNotificationService.createIntent(context, vehicle);
        // PendingIntent matching ignores extras, so with this fixed request code every vehicle
        // shares one alarm slot. FLAG_UPDATE_CURRENT refreshes the vehicle extra in that slot.
        return PendingIntent.getService(context, 1122, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
