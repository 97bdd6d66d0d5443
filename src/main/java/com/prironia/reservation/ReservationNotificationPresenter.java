/*
 * Decides, on each start of the notification service, whether a reservation notification should
 * appear. The vehicle is read from the intent. With no valid reservation, the alarm is cancelled
 * and the service stops. Otherwise the alarm is re-armed and the server is asked for reserved
 * vehicles near the vehicle's location, and the answer picks between showing the notification and
 * cancelling. Every path ends in stopSelf, and onDestroy drops a request still in flight.
 */
package com.prironia.reservation;

import android.content.Intent;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.model.Location;
import com.prironia.model.Marshallable;
import com.prironia.model.Vehicle;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.TimeUtil;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReservationNotificationPresenter {

    private final ReservationAlarmManager reservationAlarmManager;
    private final AuthenticatedApiClient authenticatedApiClient;

    /**
     * Holds at most one server request, because processReservation clears it before adding a new
     * one.
     */
    private final CompositeSubscription startDestroySubscription = new CompositeSubscription();
    private NotificationService service;

    public ReservationNotificationPresenter(
            ReservationAlarmManager reservationAlarmManager,
            AuthenticatedApiClient authenticatedApiClient
    ) {
        this.reservationAlarmManager = reservationAlarmManager;
        this.authenticatedApiClient = authenticatedApiClient;
    }

    /**
     * Returns null when the extra is missing or cannot be unmarshalled; the exception is logged,
     * not rethrown.
     */
    private static Vehicle unparcelVehicle(Intent intent) {
        Vehicle vehicle = null;
        try {
            byte[] vehicleArray = intent.getByteArrayExtra("EXTRA_VEHICLE_ARRAY");
            vehicle = vehicleArray == null ? null : Marshallable.unmarshall(vehicleArray, Vehicle.CREATOR);
        } catch (RuntimeException exception) {
            LogWrapper.e("Failed to get parcelable. Probably because we changed the Vehicle model with an update.", exception);
        }
        return vehicle;
    }

    private static boolean noValidReservation(Vehicle vehicle) {
        // A reservation without an expiration date counts as 0 remaining, so it is invalid, as is
        // any with zero or negative time left.
        return vehicle.reservation == null || getExpirationDateMillis(vehicle) <= 0;
    }

    private static long getExpirationDateMillis(Vehicle vehicle) {
        return vehicle.reservation.expirationDate == null ? 0 : TimeUtil.reservationRemaining(vehicle.reservation.expirationDate);
    }

    public void onStartCommand(NotificationService service, Intent intent) {
        // Must be stored before processing, since every branch calls back into the service.
        this.service = service;
        processReservation(intent);
    }

    public void onDestroy() {
        startDestroySubscription.unsubscribe();
    }

    private void processReservation(Intent intent) {
        Vehicle vehicle = unparcelVehicle(intent);

        if (vehicle == null) {
            service.stopSelf();
        } else {
            Location location = vehicle.location;

            if (noValidReservation(vehicle)) {
                reservationAlarmManager.cancel(vehicle);
                service.stopSelf();
            } else {
                reservationAlarmManager.start(vehicle);

                startDestroySubscription.clear();
                startDestroySubscription.add(subscribeToBookings(vehicle, location));
            }
        }
    }

    private Subscription subscribeToBookings(Vehicle vehicle, Location location) {
        return authenticatedApiClient.getReservedVehicles(null, location)
                .subscribe(vehicleBookings -> {
                    handleBookings(vehicleBookings, vehicle);
                    service.stopSelf();
                }, error -> {
                    // manually showing a notification as a fallback, since the alarm was successfully set up
                    service.showReservationNotification(vehicle);
                    service.stopSelf();
                });
    }

    private void handleBookings(List<Vehicle> vehicleBookings, Vehicle vehicle) {
        // Only the first booking's reservation is checked. A null or empty result, or a first
        // booking without a reservation, means the reservation is gone, so the alarm and the timer
        // notification are cleared.
        if (vehicleBookings == null || vehicleBookings.isEmpty() || vehicleBookings.get(0).reservation == null) {
            reservationAlarmManager.cancel(vehicle);
        } else {
            service.showReservationNotification(vehicle);
        }
    }

    public interface NotificationService {
        void showReservationNotification(Vehicle vehicle);
        void stopSelf();
    }
}
