/*
 * Started service that turns each alarm or start intent into one presenter run. onCreate injects
 * the presenter and the handler, and onStartCommand hands the intent to the presenter. The
 * presenter's show and hide calls go straight to ReservationNotificationHandler, which schedules
 * the next start.
 */
package com.prironia.reservation.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.prironia.application.Application;
import com.prironia.di.component.ComponentFactory;
import com.prironia.model.Vehicle;

public class ReservationNotificationService extends Service implements ReservationNotificationPresenter.ReservationNotificationView {


    /**
     * A null vehicle gives an intent with no extra; the handler uses that only to match and cancel
     * the scheduled PendingIntent.
     */
    public static Intent createIntent(final Context context, final Vehicle vehicle) {
        final Intent intent = new Intent(context, ReservationNotificationService.class);
        if (vehicle != null) {
            intent.putExtra("EXTRA_VEHICLE_ARRAY", vehicle.marshall());
        }
        return intent;
    }

    ReservationNotificationPresenter reservationNotificationPresenter;

    ReservationNotificationHandler reservationNotificationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentFactory.createServiceComponent(this, ((Application) getApplicationContext())
                .getApplicationComponent())
                .inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started through intents and never bound.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.reservationNotificationPresenter.onStartCommand(intent);
        // If the process dies before stopSelf, the system restarts the service and redelivers this
        // intent with its vehicle extra.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        this.reservationNotificationPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showNotification(Vehicle vehicle) {
        this.reservationNotificationHandler.showNotification(vehicle);
    }

    @Override
    public void hideNotification() {
        this.reservationNotificationHandler.hideNotification();
    }
}
