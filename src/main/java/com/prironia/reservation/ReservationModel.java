/*
 * Reservation requests flow from reserveVehicle into reserveSubject, and reservationObservable
 * turns each one into a tryReserve chain. That chain takes one vehicle-list snapshot and rejects
 * the request if any vehicle already holds a reservation. Otherwise it books through the
 * authenticated API for HW2 or Hw3ReservationSingle for HW3, passes the result through
 * loggedInTransformer and shows a notification. cancelReservation follows a separate path with the
 * same hardware split. Both paths share pendingVehicleSubject, which carries the vehicle of the
 * running request and returns to null when it ends.
 */
package com.prironia.reservation;

import android.content.Context;

import com.prironia.R;
import com.prironia.account.ResultIfLoggedInTransformer;
import com.prironia.android.cow.common.client.fromServer.S2C_BookingResponseEvent;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.dto.reservation.ReservationConverter;
import com.prironia.cow.client.CowClient;
import com.prironia.model.Vehicle;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.rx.operators.DoOnNextOrOnErrorOperator;
import com.prironia.rx.operators.ErrorLessOperator;
import com.prironia.utils.SupportLog;
import com.prironia.utils.ToastWrapper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ReservationModel
{
    /**
     * PublishSubject does not replay, so vehicles passed to reserveVehicle while nothing
     * subscribes to reservationObservable are dropped.
     */
    private final PublishSubject<Vehicle> reserveSubject = PublishSubject.create();
    /**
     * Replays the latest value to new subscribers and to getPendingVehicle; that value is null
     * before any request and after each result.
     */
    private final BehaviorSubject<Vehicle> pendingVehicleSubject = BehaviorSubject.create();

    private final Context context;
    private final CowClient cowClient;
    private final AuthenticatedApiClient authenticatedApiClient;
    private final VehicleProvider vehicleProvider;
    private final ResultIfLoggedInTransformer<Vehicle> loggedInTransformer;
    private final ReservationNotificationHandler reservationNotificationHandler;

    public ReservationModel(Context context,
            CowClient cowClient,
            AuthenticatedApiClient authenticatedApiClient,
            VehicleProvider vehicleProvider,
            ResultIfLoggedInTransformer<Vehicle> loggedInTransformer,
            ReservationNotificationHandler reservationNotificationHandler)
    {
        this.context = context;
        this.cowClient = cowClient;
        this.authenticatedApiClient = authenticatedApiClient;
        this.vehicleProvider = vehicleProvider;
        this.loggedInTransformer = loggedInTransformer;
        this.reservationNotificationHandler = reservationNotificationHandler;
    }

    public void reserveVehicle(Vehicle vehicle)
    {
        // A null hardwareVersion throws NullPointerException from the switch, and unknown versions
        // throw here to the caller, so only HW2 and HW3 vehicles reach the subject.
        switch (vehicle.hardwareVersion) {
            case HW2:
            case HW3:
                reserveSubject.onNext(vehicle);
                break;
            default:
                throw new IllegalStateException("Unknown hardware version " + vehicle.hardwareVersion);
        }
    }

    public Observable<Vehicle> cancelReservation(final Vehicle vehicle)
    {
        // Pending state is set when this method is called, not on subscription, so a caller that
        // never subscribes leaves it set until clear() or another result.
        onRequestStarted(vehicle);
        reservationNotificationHandler.hideNotification();
        // take(1) passes on only the first vehicle, and pending is cleared by the lifted operator
        // or on completion.
        return cancelReservation(vehicle, cowClient)
                .lift(DoOnNextOrOnErrorOperator.create(this::onRequestResult))
                .take(1)
                .doOnCompleted(this::onRequestResult);
    }

    public Observable<Vehicle> pendingVehicleObservable()
    {
        return pendingVehicleSubject;
    }

    public Vehicle getPendingVehicle()
    {
        return pendingVehicleSubject.getValue();
    }

    public void clear()
    {
        onRequestResult();
    }

    public Observable<Vehicle> reservationObservable()
    {
        // flatMap starts an independent tryReserve for every pushed vehicle, so two quick requests
        // run side by side.
        return reserveSubject
                .flatMap(this::tryReserve)
                .doOnUnsubscribe(() -> {
                    SupportLog.log(SupportLog.Scope.RESERVATION,
                            "Unsubscribed from reservations");
                });
    }

    final Observable<Vehicle> tryReserve(final Vehicle reservationVehicle)
    {
        // take(1) uses a single snapshot of the vehicle list, so later list updates cannot trigger
        // the booking again.
        return vehicleProvider.getVehicles()
                .take(1)
                .doOnNext((List<Vehicle> vehicles) -> onRequestStarted(reservationVehicle))
                .flatMap(vehicles -> containsReservedVehicle(vehicles, reservationVehicle))
                .flatMap(this::reserveAndSucceedIfLoggedIn)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(reservationNotificationHandler::showNotification)
                .doOnError(error -> onRequestResult())
                .doOnUnsubscribe(this::onRequestResult)
                .lift(ErrorLessOperator.create(this::doOnReservationFailed))
                .doOnNext(vehicle -> onRequestResult());
    }

    final Observable<Vehicle> reserveAndSucceedIfLoggedIn(Vehicle vehicle)
    {
        // HW3 is deferred in reserve, so its booking starts only when loggedInTransformer's
        // composed stream subscribes.
        return reserve(vehicle, cowClient)
                .compose(loggedInTransformer);
    }

    // Fails if any of the known vehicles already carries a reservation.
    private Observable<Vehicle> containsReservedVehicle(List<Vehicle> vehicles, Vehicle vehicle)
    {
        // For example, with vehicles [A without reservation, B with one], the loop fails with B's
        // vin and CONCURRENT_BOOKINGS. An empty list yields the requested vehicle.
        for (Vehicle listVehicle : vehicles) {
            if (listVehicle.reservation != null) {

                ReservationFailedException reservationFailedException = new ReservationFailedException(
                        listVehicle.vin,
                        S2C_BookingResponseEvent.ReturnCode.CONCURRENT_BOOKINGS);

                return Observable.error(reservationFailedException);
            }
        }

        return Observable.just(vehicle);
    }

    final void doOnReservationFailed(Throwable throwable)
    {
        // Other throwable types produce no toast. A null reason message falls back to the generic
        // text in onReservationFailed.
        if (throwable instanceof ReservationFailedException) {
            ReservationFailedException ex = (ReservationFailedException) throwable;
            onReservationFailed(ex.getReasonMessage(context));
        }
    }

    private void onRequestStarted(Vehicle pendingVehicle)
    {
        SupportLog.log(SupportLog.Scope.RESERVATION, "Reservation request started");
        pendingVehicleSubject.onNext(pendingVehicle);
    }

    final void onRequestResult()
    {
        SupportLog.log(SupportLog.Scope.RESERVATION, "Request result");

        pendingVehicleSubject.onNext(null);
    }

    private Observable<Vehicle> reserve(Vehicle vehicle, CowClient cowClient)
    {
        switch (vehicle.hardwareVersion) {
            case HW2:
                // The booking request is built from the vehicle by ReservationConverter.
                return authenticatedApiClient.createBooking(vehicle.location, ReservationConverter.convert(vehicle));
            case HW3:
                // defer runs Hw3ReservationSingle.create once per subscription instead of when the
                // chain is assembled.
                return Observable.defer(() -> Hw3ReservationSingle.create(vehicle, cowClient)
                        .toObservable());
            default:
                return Observable.error(new IllegalStateException("Unknown Vehicle hardware version"));
        }
    }

    private Observable<Vehicle> cancelReservation(Vehicle vehicle, CowClient cowClient)
    {
        switch (vehicle.hardwareVersion) {
            case HW2:
                // Requires vehicle.reservation to be non-null. The delete result is mapped back to
                // the vehicle so both branches emit the same type.
                return authenticatedApiClient.deleteBooking(vehicle.reservation.id)
                    .map(ignored -> vehicle);
            case HW3:
                return Observable.defer(() -> {
                    return Hw3CancelReservationObservable.create(vehicle, cowClient);
                });
            default:
                return Observable.error(new IllegalStateException("Unknown Vehicle hardware version"));
        }
    }

    public void onReservationFailed(String failureDescription)
    {
        SupportLog.log(SupportLog.Scope.RESERVATION, "Reservation failed: " + failureDescription);
        // A null description shows the generic reservation_failed string instead.
        if (failureDescription != null) {
            ToastWrapper.liveToastLong(context, failureDescription);
        } else {
            ToastWrapper.liveToastLong(context, R.string.reservation_failed);
        }
    }
}
