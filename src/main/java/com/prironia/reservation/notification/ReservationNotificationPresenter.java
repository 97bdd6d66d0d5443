/*
 * Handles one start of the notification service. onStartCommand decodes the vehicle from the
 * intent's byte array and stops with the notification hidden when there is no vehicle or no
 * reservation time left. Otherwise it asks the API for reserved vehicles at the vehicle's
 * location. The reply decides whether the view shows or hides the notification, and either way the
 * view is then told to stop itself. startDestroySubscription holds the single in-flight request;
 * it is cleared on each start and unsubscribed in onDestroy.
 */
package com.prironia.reservation.notification;

import android.app.Service;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.framework.ServicePresenterView;
import com.prironia.model.Location;
import com.prironia.model.Marshallable;
import com.prironia.model.Vehicle;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.TimeUtil;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class ReservationNotificationPresenter {

    static private Vehicle unparcelVehicle(final Intent intent) {
        // A missing extra throws, while a present but null or unreadable array returns null and
        // leads to hideAndStop.
        if (!intent.hasExtra("EXTRA_VEHICLE_ARRAY")) {
            throw new IllegalStateException("No vehicle was passed down to the Reservation Notification.");
        }
        Vehicle vehicle;
        try {
            byte[] vehicleByteArray = intent.getByteArrayExtra("EXTRA_VEHICLE_ARRAY");
            vehicle = (vehicleByteArray == null)
                    ? null
                    : Marshallable.unmarshall(vehicleByteArray, Vehicle.CREATOR);
        } catch (RuntimeException e) {
            LogWrapper.e("Failed to get parcelable. Probably because we changed the Vehicle model with an update.", e);
            vehicle = null;
        }
        return vehicle;
    }

    /**
     * Determines whether a Vehicle has no active reservation.
     */
    private static boolean noValidReservation(@NonNull Vehicle vehicle) {
        // A null expiration date maps to 0, so it counts as invalid just like an elapsed one;
        // 30000 ms left is still valid.
        return vehicle.reservation == null
                || getExpirationDateMillis(vehicle) <= 0;
    }

    private static long getExpirationDateMillis(@NonNull Vehicle vehicle) {
        return (vehicle.reservation.expirationDate == null)
                ? 0
                : TimeUtil.reservationRemaining(vehicle.reservation.expirationDate);
    }


    private final ReservationNotificationView reservationNotificationView;
    private final AuthenticatedApiClient authenticatedApiClient;

    /**
     * Subscriptions created once and they live till the end of onStartCommand and onDestroy method pair.
     */
    private final CompositeSubscription startDestroySubscription = new CompositeSubscription();


    ReservationNotificationPresenter(Service service, AuthenticatedApiClient authenticatedApiClient) {
        // The cast throws ClassCastException unless the service implements
        // ReservationNotificationView, as ReservationNotificationService does.
        this.reservationNotificationView = (ReservationNotificationView) service;
        this.authenticatedApiClient = authenticatedApiClient;
    }

    public void onStartCommand(Intent intent) {
        this.processReservation(intent);
    }

    /**
     * After unsubscribe, the CompositeSubscription unsubscribes anything added later at once, so
     * no callbacks from a pending request run.
     */
    public void onDestroy() {
        this.startDestroySubscription.unsubscribe();
    }

    private void processReservation(@NonNull final Intent intent) {
        final Vehicle vehicle = unparcelVehicle(intent);
        if (vehicle == null) {
            this.hideAndStop();
            return;
        } else {
            // The location may be null and is passed unchanged to getReservedVehicles.
            final Location location = vehicle.location;
            if (noValidReservation(vehicle)) {
                this.hideAndStop();
            } else {
                // Drops any request still in flight from an earlier start before adding the new
                // one. Clearing keeps the CompositeSubscription usable for the add that follows.
                this.startDestroySubscription.clear();
                this.startDestroySubscription.add(
                        this.subscribeToBookings(vehicle, location));
            }
        }
    }

    private Subscription subscribeToBookings(@Nullable final Vehicle vehicle, @Nullable final Location location) {
        // A failed request still shows the notification for the intent's vehicle, so an error does
        // not hide an active countdown.
        return this.authenticatedApiClient.getReservedVehicles(null, location)
                .subscribe(
                        bookedVehicles -> this.handleBookings(bookedVehicles, vehicle)
                        ,
                        throwable -> this.showAndStop(vehicle)
                );
    }


    private void handleBookings(@Nullable final List<Vehicle> bookedVehicles, @Nullable final Vehicle vehicle) {
        // Only the first entry's reservation is checked, and the vehicle shown is the one from the
        // intent, not from the list.
        if (bookedVehicles == null || bookedVehicles.isEmpty() || bookedVehicles.get(0).reservation == null) {
            this.hideAndStop();
        } else {
            this.showAndStop(vehicle);
        }
    }

    private void showAndStop(final Vehicle vehicle) {
        // Showing first schedules the next alarm, so the countdown keeps updating after the
        // service stops.
        this.reservationNotificationView.showNotification(vehicle);
        this.reservationNotificationView.stopSelf();
    }

    private void hideAndStop() {
        this.reservationNotificationView.hideNotification();
        this.reservationNotificationView.stopSelf();
    }

    interface ReservationNotificationView extends ServicePresenterView {
        void showNotification(Vehicle vehicle);
        void hideNotification();
    }
}
