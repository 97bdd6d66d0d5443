/*
 * Holds shared state for the cow connection: two behavior subjects keep the latest connection
 * state and driver-state event, callbacks push into them, and getters expose filtered streams. The
 * precondition singles wait up to five seconds for COW_CONNECTED and then take the first driver
 * state that is not UNDEFINED. An atomic counter tracks bindings; when it falls to zero,
 * onDisconnected resets both subjects, the subscribed locations and the stored MQTT URI, and
 * reports to analytics. The fen type, token flag and URI are plain fields with no synchronization.
 */
package com.prironia.cow;

import com.prironia.android.alvarix.driver.DriverState;
import com.prironia.communication.model.DriverStateUpdatedEvent;
import com.prironia.model.Location;
import com.prironia.trip.SyveFenModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class CowModel {

    /**
     * Returned by reference from getSubscribedLocations, so callers see later replacements and
     * clears.
     */
    private final List<Location> subscribedLocations = new ArrayList<>();

    private final BehaviorSubject<CowConnectionState> connectionSubject = BehaviorSubject.a(CowConnectionState.UNKNOWN);
    /**
     * The UNDEFINED event marks "no driver sync yet": onDriverStateChanged tests for it, and
     * filteredCowState skips it.
     */
    private final BehaviorSubject<DriverStateUpdatedEvent> driverSubject = BehaviorSubject.a(new DriverStateUpdatedEvent(DriverState.UNDEFINED, null));
    /**
     * Incremented by onCowBound and decremented by onCowUnbound; reaching zero triggers
     * onDisconnected.
     */
    private final AtomicInteger cowConnections;
    private final CowAnalytics cowAnalytics;
    private final Scheduler scheduler;

    private SyveFenModel.SyveFenType syveFenType;
    private boolean hasRenewedOauthToken;
    private String currentMqttUri;

    public CowModel(CowAnalytics cowAnalytics) {
        cowConnections = new AtomicInteger(0);
        this.cowAnalytics = cowAnalytics;
        this.scheduler = Schedulers.c();
    }

    public void onCowStateChanged(CowConnectionState cowState) {
        connectionSubject.onNext(cowState);
    }

    public void onDriverStateChanged(DriverStateUpdatedEvent driverStateUpdatedEvent) {
        // onDisconnected pushes an UNDEFINED event, so the first driver update after each
        // disconnect is also reported as a first sync.
        if (driverSubject.b().driverState == DriverState.UNDEFINED) {
            cowAnalytics.onFirstDriverSync();
        }
        driverSubject.onNext(driverStateUpdatedEvent);
    }

    // --- Cow state ---------------------------------------------------------------------------

    public Observable<CowConnectionState> getCowState() {
        // Repeated equal states, such as COW_CONNECTED twice, reach subscribers once;
        // getCurrentCowState reads the subject without this filter.
        return connectionSubject.distinctUntilChanged();
    }

    public CowConnectionState getCurrentCowState() {
        return connectionSubject.b();
    }

    public Observable<DriverStateUpdatedEvent> getDriverStateEvents() {
        return driverSubject.asObservable()
                .distinctUntilChanged();
    }

    // --- Cow driver state --------------------------------------------------------------------

    public Observable<DriverState> getDriverState() {
        return getDriverStateEvents()
                .map(driverStateUpdatedEvent -> driverStateUpdatedEvent.driverState);
    }

    public Single<DriverState> getCowRequestPreconditions() {
        return filteredCowState()
                .toSingle();
    }

    /**
     * The IDLE filter runs after filteredCowState's take(1); if the first defined state is not
     * IDLE, the stream completes empty and toSingle fails rather than waiting for IDLE.
     */
    public Single<DriverState> getCowRequestPreconditionsIdle() {
        return filteredCowState()
                .filter(it -> it == DriverState.IDLE)
                .toSingle();
    }

    private Observable<DriverState> filteredCowState() {
        // The five-second timeout sits before flatMap, so it bounds only the wait for
        // COW_CONNECTED. Once connected, the driver subject is followed with no time limit until a
        // defined state arrives.
        return getCowState()
                .filter(it -> it == CowConnectionState.COW_CONNECTED)
                .take(1)
                .timeout(5, TimeUnit.SECONDS, scheduler)
                .onErrorResumeNext(err -> {
                    // Only a timeout is mapped to the not-connected CowException; any other error
                    // passes through unchanged.
                    if (err instanceof TimeoutException) {
                        return Observable.error(CowException.notConnectedError());
                    } else {
                        return Observable.error(err);
                    }
                })
                .flatMap(cowConnectionState -> driverSubject)
                .map(driverStateUpdatedEvent -> driverStateUpdatedEvent.driverState)
                .filter(driverState -> driverState != DriverState.UNDEFINED)
                .take(1);
    }

    /**
     * Because the subject replays its latest state, this completes immediately if the state is
     * already COW_DISCONNECTED when subscribed.
     */
    public Completable getCowDisconnectionCompletable() {
        return getCowState()
                .filter(it -> it == CowConnectionState.COW_DISCONNECTED)
                .take(1)
                .toCompletable();
    }

    // --- General state -----------------------------------------------------------------------

    public void onDisconnected() {
        connectionSubject.onNext(CowConnectionState.COW_DISCONNECTED);
        // Resetting to UNDEFINED makes the preconditions wait for a fresh driver sync after
        // reconnecting.
        driverSubject.onNext(new DriverStateUpdatedEvent(DriverState.UNDEFINED, null));
        clearSubscribedLocations();
        clearMqttUri();

        cowAnalytics.onDisconnected();
    }

    // --- Subscribed locations ----------------------------------------------------------------

    public void updateSubscribedLocations(List<Location> newLocations) {
        // Replaces rather than appends; an empty list leaves nothing subscribed.
        clearSubscribedLocations();
        subscribedLocations.addAll(newLocations);
    }

    public void clearSubscribedLocations() {
        subscribedLocations.clear();
    }

    public List<Location> getSubscribedLocations() {
        return subscribedLocations;
    }

    // --- Oauth token renewal -----------------------------------------------------------------

    public void setHasRenewedOauthToken(boolean hasRenewedOauthToken) {
        this.hasRenewedOauthToken = hasRenewedOauthToken;
    }

    // --- Bindings ----------------------------------------------------------------------------

    public void onCowBound() {
        cowConnections.incrementAndGet();
    }

    public int getAmountOfCowConnections() {
        return cowConnections.get();
    }

    public boolean hasActiveCowBinding() {
        return getAmountOfCowConnections() > 0;
    }

    public void onCowUnbound() {
        // Only the step down to exactly zero disconnects; for example, two binds then two unbinds
        // call onDisconnected once, on the second unbind.
        if (cowConnections.decrementAndGet() == 0) {
            onDisconnected();
        }
    }

    public SyveFenModel.SyveFenType getSyveFenType() {
        return syveFenType;
    }

    public void setSyveFenType(SyveFenModel.SyveFenType syveFenType) {
        this.syveFenType = syveFenType;
    }

    public boolean isNewMqttUri(String mqttUri) {
        // A cleared URI is null, so after clear or onDisconnected any URI counts as new; a null
        // argument throws NullPointerException.
        return !mqttUri.equals(currentMqttUri);
    }

    public void setCurrentMqttUri(String mqttUri) {
        this.currentMqttUri = mqttUri;
    }

    private void clearMqttUri() {
        this.currentMqttUri = null;
    }

    /**
     * Unlike onDisconnected, this resets only the URI and leaves states, locations and the binding
     * count as they are.
     */
    public void clear() {
        clearMqttUri();
    }
}
