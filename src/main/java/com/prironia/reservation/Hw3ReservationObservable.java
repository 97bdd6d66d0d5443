/*
 * Requests a reservation over an event bus instead of an HTTP call. The constructor registers the
 * instance and posts a request for the vehicle's VIN, and the bus later delivers either a success
 * or a failure event to the matching handler. Each handler unregisters the instance before pushing
 * its outcome into a shared subject, which create hands to the caller. The vehicle and context
 * captured at construction are used only when the reply arrives.
 */
package com.prironia.reservation;

import android.content.Context;
import android.support.v4.util.Pair;

import com.prironia.R;
import com.prironia.communication.bus.CowBus;
import com.prironia.communication.bus.CowReservationRequest;
import com.prironia.communication.bus.ReservationFailedEvent;
import com.prironia.communication.bus.ReservationSuccessEvent;
import com.prironia.model.Vehicle;
import com.squareup.otto.Subscribe;

import java.util.Date;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class Hw3ReservationObservable {

    /**
     * A PublishSubject delivers only to subscribers present when it emits, so a reply arriving
     * before anyone subscribes is not seen.
     */
    private Subject<Pair<Vehicle, Date>, Pair<Vehicle, Date>> reservationSubject = PublishSubject.create();

    private Context context;
    private Vehicle vehicle;
    private CowBus cowbus;

    public static Observable<Pair<Vehicle, Date>> create(final Context context, final Vehicle vehicle, final CowBus cowbus) {
        Hw3ReservationObservable observable = new Hw3ReservationObservable(context, vehicle, cowbus);
        return observable.reservationSubject;
    }

    private Hw3ReservationObservable(Context context, final Vehicle vehicle, final CowBus cowbus) {
        this.context = context;
        this.vehicle = vehicle;
        this.cowbus = cowbus;

        // Registration comes before the post so that the handlers are already on the bus when a
        // reply is sent.
        cowbus.register(this);

        // doOnSubscribe returns a new observable, and the result is discarded. The subject
        // returned by create does not carry this unregister, so the instance unregisters itself
        // when its reply arrives.
        reservationSubject.doOnSubscribe(() -> cowbus.unregister(Hw3ReservationObservable.this));
        cowbus.post(new CowReservationRequest(vehicle.vin));
    }

    @Subscribe
    public void onCowReservationSuccess(ReservationSuccessEvent event) {
        cowbus.unregister(this);
        // The vehicle is passed through unchanged, and the expiration value is given to Date's
        // millisecond constructor.
        Pair<Vehicle, Date> result = Pair.create(vehicle, new Date(event.reservationParcelable.getExpirationDate()));
        reservationSubject.onNext(result);
    }

    @Subscribe
    public void onCowReservationFailure(ReservationFailedEvent event) {
        // Unregistering first keeps the instance off the bus even when a branch below throws.
        cowbus.unregister(this);
        int reason = R.string.alert_failedreservation_title;

        // Null is handled separately because switching on a null enum would throw a
        // NullPointerException.
        if (event.reason == null) {
            reservationSubject.onError(new ReservationFailedException(null, null));
        } else {
            // Every case that breaks assigns its own resource; for example, WRONG_OPERATION_STATE
            // and VEHICLE_NOT_FOUND both yield the vehicle-not-active text. SUCCESS and any
            // unlisted reason throw instead of reaching the subject.
            switch (event.reason) {
                case SUCCESS:
                    throw new RuntimeException("COW Reservation failure intent should not contain a SUCCESS reason, since success case is handled but another intent");
                case HAS_ACTIVE_USAGE:
                    reason = R.string.alert_nodrivingreservation_reason_activeusage;
                    break;
                case CONSECUTIVE_BOOKING_ON_SAME_VEHICLE:
                    reason = R.string.alert_failedreservation_titletoofast;
                    break;
                case CONCURRENT_BOOKINGS:
                    reason = R.string.alert_failedreservation_alreadyreserved_title;
                    break;
                case VEHICLE_NOT_CONNECTED:
                    reason = R.string.alert_vehiclenotavailable_title;
                    break;
                case WRONG_OPERATION_STATE:
                case VEHICLE_NOT_FOUND:
                    reason = R.string.alert_failedbundlereservation_reason_vehiclenotactive;
                    break;
                case DRIVER_NOT_ALLOWED:
                case DRIVER_NOT_FOUND:
                case DRIVERS_LICENSE_INVALID:
                    reason = R.string.alert_failedreservation_title;
                    break;
                case NO_ACTIVE_ACCOUNT:
                    reason = R.string.ui_login_title;
                    break;
                default:
                    throw new RuntimeException("Unknown COW reservation failure reason " + event.reason);
            }

            // Unlike the HTTP path, no VIN is attached; the message is the resolved resource text.
            reservationSubject.onError(new ReservationFailedException(null, context.getResources().getString(reason)));
        }
    }
}
