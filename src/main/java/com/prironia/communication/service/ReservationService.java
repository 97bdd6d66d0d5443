/*
 * Reserves the vehicle described by a RadarHit carried in the start intent. newIntent packs the
 * hit. onStartCommand clears the radar notification and, for a non-null intent, runs
 * performReservation. That method takes the first location list, picks the location matching the
 * hit's alias, calls createBooking, then shows a success or failure notification and stops the
 * service. The three collaborator fields are filled by the injection in onCreate, which must
 * happen before any command arrives. The subscription field holds the running request so that
 * onDestroy can unsubscribe it.
 */
package com.prironia.communication.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.prironia.application.Application;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.dto.reservation.CreateReservationRequest;
import com.prironia.communication.notifications.NotificationUtil;
import com.prironia.model.Location;
import com.prironia.model.RadarHit;
import com.prironia.provider.LocationProvider;
import com.prironia.reservation.ReservationFailedException;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.utils.LogWrapper;
import com.ixtatia.miniguava.Collections3;

import java.util.List;
import java.util.Locale;

import rx.schedulers.Schedulers;
import rx.Subscription;

public class ReservationService extends Service {

    private static final String ARG_SHOW_VEHICLE_REQUEST = "ARG_SHOW_VEHICLE_REQUEST";

    AuthenticatedApiClient authenticatedApiClient;
    LocationProvider locationProvider;
    ReservationNotificationHandler reservationNotificationHandler;

    private Subscription subscription;

    public static Intent newIntent(Context context, RadarHit radarHit) {
        return new Intent(context, ReservationService.class)
                .putExtra(ARG_SHOW_VEHICLE_REQUEST, radarHit);
    }

    /**
     * A location matches when its locationAliases contain the alias exactly, or when its name
     * equals the alias ignoring case under the default locale.
     */
    private static Location getLocationByAlias(List<Location> locations, final String alias) {
        return Collections3.find(locations, location -> location.locationAliases.contains(alias)
                || location.name.toLowerCase(Locale.getDefault()).equals(alias.toLowerCase(Locale.getDefault())));
    }

    /**
     * Throws IllegalStateException when the RadarHit extra is absent, before any request starts.
     */
    private static void ensureExtras(Intent intent) {
        if (!intent.hasExtra(ARG_SHOW_VEHICLE_REQUEST)) {
            throw new IllegalStateException("Not all values are provided");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((Application) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is cleared even when the intent is null.
        NotificationUtil.removeRadarNotification(this);
        if (intent == null) {
            return START_NOT_STICKY;
        }
        performReservation(intent);
        // Asks Android to redeliver this intent if the process is killed before the service stops
        // itself.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    private void performReservation(Intent intent) {
        ensureExtras(intent);
        final RadarHit radarHit = intent.getParcelableExtra(ARG_SHOW_VEHICLE_REQUEST);
        final CreateReservationRequest request = new CreateReservationRequest(radarHit.inputVehicle.vin,
                radarHit.inputVehicle.pos.latitude,
                radarHit.inputVehicle.pos.longitude);

        // take(1) uses only the first emitted location list, so each command triggers at most one
        // booking.
        subscription = locationProvider.getLocations()
                .take(1)
                .map(locations -> getLocationByAlias(locations, radarHit.locationAlias))
                .flatMap(location -> authenticatedApiClient.createBooking(location, request))
                .subscribeOn(Schedulers.d())
                .subscribe(vehicle -> {
                    // Stops the service only after the success notification has been shown.
                    reservationNotificationHandler.showNotification(vehicle);
                    stopSelf();
                }, e -> {
                    LogWrapper.w("Failed to reserve a vehicle", e);
                    // Only a ReservationFailedException produces a user-facing notification; any
                    // other error is only logged. Both paths stop the service.
                    if (e instanceof ReservationFailedException) {
                        final ReservationFailedException reservationFailedException = (ReservationFailedException) e;
                        NotificationUtil.showReservationFailedNotification(this, reservationFailedException.getReasonMessage(this));
                    }
                    stopSelf();
                });
    }
}
