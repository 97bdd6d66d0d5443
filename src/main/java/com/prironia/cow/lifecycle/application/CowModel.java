/*
 * Holds the latest driver state in a subject seeded with UNDEFINED, fed by onDriverStateChanged,
 * and combines it with the connection state stream from CowConnectivity to gate requests. The
 * precondition methods wait for a suitable connection state on the computation scheduler and turn
 * a five-second timeout into CowException.notConnectedError, then emit the first driver state that
 * is not UNDEFINED. onDisconnected resets the subject to UNDEFINED and clears the subscribed
 * locations, so the next driver update is reported to analytics as a first sync again.
 */
package com.prironia.cow.lifecycle.application;

import com.prironia.android.alvarix.driver.DriverState;
import com.prironia.communication.model.DriverStateUpdatedEvent;
import com.prironia.cow.CowConnectionState;
import com.prironia.cow.CowException;
import com.prironia.model.Location;
import com.prironia.trip.SyveFenModel;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class CowModel {

    private final CowAnalytics cowAnalytics;
    private final CowConnectivity cowConnectivity;

    private final CowSubscribedLocations cowSubscribedLocations;

    /**
     * The seed value means getValue never returns null, and new subscribers get the current event
     * at once.
     */
    private final BehaviorSubject<DriverStateUpdatedEvent> driverSubject = BehaviorSubject.create(new DriverStateUpdatedEvent(DriverState.UNDEFINED, null));
    private final Scheduler scheduler;

    public CowModel(CowAnalytics cowAnalytics, CowConnectivity cowConnectivity, CowSubscribedLocations cowSubscribedLocations) {
        this.cowAnalytics = cowAnalytics;
        this.cowConnectivity = cowConnectivity;
        this.cowSubscribedLocations = cowSubscribedLocations;
        this.scheduler = Schedulers.computation();
    }

    public void onDriverStateChanged(DriverStateUpdatedEvent driverStateUpdatedEvent) {
        // The stored state is UNDEFINED after construction or after onDisconnected, so this fires
        // for the first update in each such period.
        if(driverSubject.getValue().driverState == DriverState.UNDEFINED) {
            cowAnalytics.onFirstDriverSync();
        }
        driverSubject.onNext(driverStateUpdatedEvent);
    }

    public Observable<CowConnectionState> getCowState() {
        return cowConnectivity.getState();
    }

    public Observable<DriverStateUpdatedEvent> getDriverStateEvents() {
        // Consecutive events that are equal by equals are dropped, so repeated identical updates
        // reach subscribers only once.
        return driverSubject.asObservable().distinctUntilChanged();
    }

    public Observable<DriverState> getDriverState() {
        return getDriverStateEvents().map(driverStateUpdatedEvent -> driverStateUpdatedEvent.driverState);
    }

    public Single<DriverState> getCowRequestPreconditions() {
        return filteredCowState().toSingle();
    }

    public Completable getAnonymousRequestPreconditions() {
        // This accepts either connected state. The timeout counts only matching items, so a state
        // that stays COW_DISCONNECTED for 5 seconds fails with notConnectedError.
        return cowConnectivity.getState()
                .filter(state -> state == CowConnectionState.COW_CONNECTED_ANONYMOUSLY || state == CowConnectionState.COW_CONNECTED)
                .timeout(5, TimeUnit.SECONDS, scheduler)
                .onErrorResumeNext(error -> (error instanceof TimeoutException) ? Observable.error(CowException.notConnectedError()) : Observable.error(error))
                .take(1)
                .toCompletable();
    }

    public Single<DriverState> getCowRequestPreconditionsIdle() {
        // If the first known driver state is anything other than IDLE, the stream completes empty
        // and toSingle fails with NoSuchElementException.
        return filteredCowState()
                .filter(state -> state == DriverState.IDLE)
                .toSingle();
    }

    /**
     * The timeout sits upstream of flatMap and keeps running after the first COW_CONNECTED. If no
     * further matching connection state arrives within 5 seconds while the driver state is still
     * UNDEFINED, the result is notConnectedError. take(1) ends every inner subscription once one
     * state passes.
     */
    private Observable<DriverState> filteredCowState() {
        return getCowState()
                .filter(state -> state == CowConnectionState.COW_CONNECTED)
                .timeout(5, TimeUnit.SECONDS, scheduler)
                .onErrorResumeNext(error -> (error instanceof TimeoutException) ? Observable.error(CowException.notConnectedError()) : Observable.error(error))
                .flatMap(s -> driverSubject)
                .map(driverStateUpdatedEvent -> driverStateUpdatedEvent.driverState)
                .filter(state -> state != DriverState.UNDEFINED)
                .take(1);
    }

    public Completable getCowDisconnectionCompletable() {
        return getCowState()
                .filter(state -> state == CowConnectionState.COW_DISCONNECTED)
                .take(1)
                .toCompletable();
    }

    /**
     * Resetting the subject makes the next onDriverStateChanged call count as the first sync
     * again.
     */
    public void onDisconnected() {
        cowConnectivity.disconnected();
        driverSubject.onNext(new DriverStateUpdatedEvent(DriverState.UNDEFINED, null));
        cowSubscribedLocations.clear();
        cowAnalytics.onDisconnected();
    }

    public List<Location> getCowSubscribedLocations() {
        return cowSubscribedLocations.get();
    }

    private boolean hasRenewedOauthToken;

    public void setHasRenewedOauthToken(boolean hasRenewedOauthToken) {
        this.hasRenewedOauthToken = hasRenewedOauthToken;
    }

    private SyveFenModel.SyveFenType syveFenType;

    public void setSyveFenType(SyveFenModel.SyveFenType syveFenType) {
        this.syveFenType = syveFenType;
    }

}
