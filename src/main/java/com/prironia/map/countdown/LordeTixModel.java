/*
 * Turns the vehicle stream into a stream that emits the reserved vehicle whose countdown should
 * show, or null. It picks the first reserved vehicle that has an expiration date and drops
 * repeated values. switchMap then restarts the timer for each new value: it emits at once, again
 * after an aligning delay, and then every 30 seconds.
 */
package com.prironia.map.countdown;

import com.prironia.adapter.VehicleMapAdapter.VehicleState;
import com.prironia.map.provider.MapVehicleProvider;
import com.prironia.model.Reservation;
import com.prironia.utils.TimeUtil;
import com.ixtatia.miniguava.Collections3;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class LordeTixModel {
    private Observable<VehicleState> countdownObservable;

    public LordeTixModel(MapVehicleProvider mapVehicleProvider) {
        this(mapVehicleProvider, Schedulers.b());
    }

    /**
     * Package-private so the observing scheduler can be chosen; the public constructor passes
     * Schedulers.b().
     */
    LordeTixModel(MapVehicleProvider mapVehicleProvider, Scheduler observeOnScheduler) {
        countdownObservable = mapVehicleProvider.getUnfilteredVehicles()
                .observeOn(observeOnScheduler)
                .map(vehicleStates -> Collections3.filter(vehicleStates, VehicleState::isReserved))
                .map(reservedVehicleStates -> !reservedVehicleStates.isEmpty() && reservedVehicleStates.get(0).reservation.expirationDate != null ? reservedVehicleStates.get(0) : null)
                .distinctUntilChanged()
                .switchMap(reservedVehicle ->
                        reservedVehicle == null ?
                                Observable.just(null) :
                                Observable.merge(Observable.just(0L), Observable.interval(calculateSecondsDelay(reservedVehicle.reservation), 30, TimeUnit.SECONDS))
                                        .map(interval -> reservedVehicle));
    }

    private long calculateSecondsDelay(Reservation reservation) {
        long millisRemaining = TimeUtil.reservationRemaining(reservation.expirationDate);
        long secondsRemaining = TimeUnit.SECONDS.convert(millisRemaining, TimeUnit.MILLISECONDS);
        // For example, with 95 seconds remaining the delay is 5, so the later ticks come when 90,
        // 60, 30 and 0 seconds remain.
        return secondsRemaining % 30;
    }

    Observable<VehicleState> getCountdownObservable() {
        return countdownObservable;
    }
}
