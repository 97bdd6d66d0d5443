/*
 * Android service that passes each start request to the injected presenter and shows the
 * reservation timer notification for it. createIntent builds the start intent, carrying the
 * vehicle as a marshalled byte array under the key the presenter reads back.
 */
package com.prironia.reservation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prironia.application.Application;
import com.prironia.communication.notifications.NotificationUtil;
import com.prironia.di.component.ComponentFactory;
import com.prironia.model.Vehicle;

import javax.inject.Inject;

public class ReservationNotificationService extends Service implements ReservationNotificationPresenter.NotificationService {

    @Inject
    ReservationNotificationPresenter reservationNotificationPresenter;

    @NonNull
    public static Intent createIntent(Context context, @Nullable Vehicle vehicle) {
        Intent intent = new Intent(context, ReservationNotificationService.class);
        // Without a vehicle the extra is left out, and the presenter then simply stops the
        // service.
        if (vehicle != null) {
            intent.putExtra("EXTRA_VEHICLE_ARRAY", vehicle.marshall());
        }

        return intent;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Application application = (Application) getApplicationContext();
        // Injection runs on every start command, so the presenter field is replaced each time.
        ComponentFactory.createServiceComponent(application.getApplicationComponent()).inject(this);

        reservationNotificationPresenter.onStartCommand(this, intent);
        // START_REDELIVER_INTENT has the system restart the service with the same intent if it is
        // killed before stopSelf.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        reservationNotificationPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showReservationNotification(Vehicle vehicle) {
        NotificationUtil.showReservationTimerNotification(getApplicationContext(), vehicle);
    }
}
