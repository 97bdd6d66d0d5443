/*
 * Reserves the vehicle of a RadarHit in the background. startReservation queues an Intent carrying
 * the hit, and onHandleWork runs reserveFromIntent on the JobIntentService worker thread. That
 * method builds a request from the vehicle's VIN and position. reserveVehicle then resolves the
 * hit's location alias, calls the reservation API, stores the result and moves the map focus,
 * blocking until the chain ends. Notifications are posted to the main looper through a shared
 * Handler. The injected fields are filled in onCreate before any work runs.
 */
package com.prironia.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.dto.reservation.CreateReservationRequest;
import com.prironia.feature.notification.NotificationUtil;
import com.prironia.injection.ComponentHolder;
import com.prironia.location.cities.CityLocations;
import com.prironia.map.focus.MapFocusChangeInteractor;
import com.prironia.map.focus.FocusChange;
import com.prironia.model.Location;
import com.prironia.model.RadarHit;
import com.prironia.model.Vehicle;
import com.prironia.reservation.data.ReservationStore;
import com.prironia.rx.operators.CompletableFlatMapOperator;
import com.prironia.utils.AppLog;
import com.prironia.utils.SupportLog;

import java.util.List;
import java.util.Locale;

import rx.Completable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Service for automatic reservation of cars.
 */
public class ReservationService extends JobIntentService {
    /**
     * Static, so every instance posts its notification calls from the worker thread onto the main
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    ReservationStore reservationStore;
    AuthenticatedApiClient reservationApi;
    CityLocations cityLocations;
    MapFocusChangeInteractor focusManager;

    /**
     * Starts the reservation service for the vehicle of the given radar hit.
     *
     * @param context The context.
     */
    public static void startReservation(Context context, RadarHit radarHit) {
        // Uses the fixed job id 100, so all reservation work shares this id.
        JobIntentService.enqueueWork(context, ReservationService.class, 100, createIntent(context, radarHit));
    }

    private static Intent createIntent(Context context, RadarHit radarHit) {
        return new Intent(context, ReservationService.class).putExtra("ARG_SHOW_VEHICLE_REQUEST", radarHit);
    }

    private void reserveFromIntent(Intent intent) {
        // Posted before any checks, so the in-progress notification appears even when the intent
        // is malformed.
        mainHandler.post(() -> NotificationUtil.NotificationUtilHelper.showReservationInProgress(this));
        try {
            checkExtras(intent);
            RadarHit radarHit = intent.getParcelableExtra("ARG_SHOW_VEHICLE_REQUEST");

            // If the extra is null or lacks a vehicle, the resulting exception is only logged
            // below and no failure message is shown.
            CreateReservationRequest createReservationRequest = new CreateReservationRequest(radarHit.inputVehicle.getVin(), radarHit.inputVehicle.getPos().latitude, radarHit.inputVehicle.getPos().longitude);
            reserveVehicle(radarHit, createReservationRequest);
        } catch (Exception e) {
            AppLog.d("Failed to reserve a vehicle", e);
            SupportLog.log(SupportLog.Scope.RESERVATION, "Failed to reserve a vehicle from notification " + e);
            // Only a ReservationFailedException produces a failure notification; any other error
            // is only logged.
            if (e instanceof ReservationFailedException) {
                String message = ((ReservationFailedException) e).getUserMessage(this);
                mainHandler.post(() -> NotificationUtil.NotificationUtilHelper.showReservationFailed(this, message));
            }
        }
    }

    @Override public void onCreate() {
        super.onCreate();
        // Must run before onHandleWork, which reads the injected API, store, location and focus
        // fields.
        ComponentHolder.Companion.getComponent().inject(this);
    }

    private static void checkExtras(Intent intent) {
        if (!intent.hasExtra("ARG_SHOW_VEHICLE_REQUEST")) {
            throw new IllegalStateException("Not all values are provided");
        }
    }

    /**
     * Finds an item in a list of locations using its alias or its name.
     *
     * @param locations     the locations to search in.
     * @param locationAlias the alias or name of the location.
     * @return The {@link Location}
     */
    private static Location findLocation(List<Location> locations, String locationAlias) {
        // A location matches when its alias list contains the alias exactly, or when its name
        // equals the alias ignoring case in the default locale. For example, the alias "north"
        // matches a location named "North".
        return c.b.a.e_2.a(locations)
                .b(location -> location.getLocationAliases().contains(locationAlias) || location.getName().toLowerCase(Locale.getDefault()).equals(locationAlias.toLowerCase(Locale.getDefault())))
                .a()
                .a();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        reserveFromIntent(intent);
    }

    private void reserveVehicle(RadarHit radarHit, CreateReservationRequest request) {
        // take(1) uses only the first emission of locations, so the chain can complete. await()
        // then blocks this worker thread until completion, and an error from the chain surfaces
        // there and reaches the catch in reserveFromIntent.
        cityLocations.getLocations()
                .take(1)
                .map(locations -> findLocation(locations, radarHit.locationAlias))
                .flatMap(location -> reservationApi.createReservation(location, request))
                .lift(new CompletableFlatMapOperator<>((Func1<Vehicle, Completable>) reservationStore::saveReservation))
                .doOnNext(vehicle -> focusManager.changeFocus(new FocusChange.VehicleSelected(vehicle)))
                .subscribeOn(Schedulers.io())
                .toCompletable()
                .await();
    }
}
