/*
 * Relays events from a CowClient into CowModel, CowVehicleProvider and SyveFenModel, and keeps the
 * server-side location subscriptions in step with the device location. startListening builds one
 * set of event subscriptions and stopListening tears it down. startLocationUpdates and
 * stopLocationUpdates manage a separate location pipeline. That pipeline pairs each COW_CONNECTED
 * state with the latest location and passes the result to updateLocations. updateLocations
 * compares the requested locations with those already stored in CowModel before it sends any
 * unsubscribe or subscribe request.
 */
package com.prironia.cow;

import android.content.Context;

import b.a_2;

import com.prironia.communication.model.DriverStateUpdatedEvent;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.provider.vehicle.CowVehicleProvider;
import com.prironia.trip.SyveFenModel;
import com.prironia.utils.SupportLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import static com.prironia.android.alvarix.driver.DriverState.IDLE;
import static com.prironia.cow.CowConnectionState.COW_CONNECTED;
import static com.prironia.cow.CowConnectionState.NEED_UPDATE;
import static com.prironia.trip.SyveFenModel$SyveFenType.AUTOMATIC;
import static com.prironia.utils.LogWrapper.e;
import static com.prironia.utils.SupportLog$Scope.COW;
import static com.prironia.utils.ToastWrapper.liveToastLong;

public class CowListener {

    private final Context context;
    private final CowClient cowClient;
    /**
     * Only get() and emitSyveFenEvent are used, and get() is called again at each rental-ending
     * event rather than once here.
     */
    private final a_2<SyveFenModel> lazySyveFenModel;
    private final CowModel cowModel;
    private final CowAnalytics cowAnalytics;
    private final CowVehicleProvider cowVehicleProvider;
    private final CurrentLocationProvider currentLocationProvider;
    /**
     * Used by observeOn for the disconnection and timeout handlers only; every other handler runs
     * on whatever thread the CowClient observable emits on.
     */
    private final Scheduler scheduler;
    /**
     * Stays null until startLocationUpdates runs, so calling stopLocationUpdates first throws a
     * NullPointerException.
     */
    private CompositeSubscription updateLocationSubscription;
    /**
     * Replaced on every startListening call, so stopListening only unsubscribes the most recent
     * set; any earlier set keeps running unreferenced.
     */
    private CompositeSubscription cowListenerSubscriptions;

    public CowListener(Context context,
                       CowClient cowClient,
                       CowModel cowModel,
                       CowAnalytics cowAnalytics,
                       CowVehicleProvider cowVehicleProvider,
                       CurrentLocationProvider currentLocationProvider,
                       a_2<SyveFenModel> lazySyveFenModel) {
        this.context = context;
        this.cowClient = cowClient;
        this.cowModel = cowModel;
        this.cowAnalytics = cowAnalytics;
        this.cowVehicleProvider = cowVehicleProvider;
        this.currentLocationProvider = currentLocationProvider;
        this.lazySyveFenModel = lazySyveFenModel;
        this.scheduler = AndroidSchedulers.a();
    }

    public void startListening() {
        SupportLog.log(COW, "Start listening to cow updates");
        subscribeToCowListeners();
    }

    public void stopListening() {
        SupportLog.log(COW, "Stop listening to cow updates");
        // Requires an earlier startListening call, because the field is assigned only there.
        cowListenerSubscriptions.unsubscribe();
    }

    public void startLocationUpdates() {
        SupportLog.log(COW, "Start listening to location updates");
        updateLocationSubscription = new CompositeSubscription();
        updateLocationSubscription.a(subscribeToCurrentLocation());
    }

    public void stopLocationUpdates() {
        SupportLog.log(COW, "Stop listening to location updates");
        updateLocationSubscription.unsubscribe();
    }

    /**
     * Each handler logs its error through e; under RxJava rules an error ends that one
     * subscription and leaves the others running.
     */
    private void subscribeToCowListeners() {
        cowListenerSubscriptions = new CompositeSubscription();

        cowListenerSubscriptions.a(subscribeToDriverStateSync());
        cowListenerSubscriptions.a(subscribeToCowDisconnection());
        cowListenerSubscriptions.a(subscribeToRentalCancellation());
        cowListenerSubscriptions.a(subscribeToSuccessfulSyveFen());
        cowListenerSubscriptions.a(subscribeToRentalTimeout());
        cowListenerSubscriptions.a(subscribeToUpdateNecessaryEvent());
        cowListenerSubscriptions.a(subscribeToVehicleUpdates());
        cowListenerSubscriptions.a(subscribeToDeltaUpdates());
    }

    private Subscription subscribeToCowDisconnection() {
        return cowClient.listenToDisconnection()
                .observeOn(scheduler)
                .subscribe(
                        disconnection -> cowModel.onDisconnected(),
                        throwable -> e(throwable));
    }

    /**
     * A full vehicle list replaces the provider's vehicles, while subscribeToDeltaUpdates applies
     * partial changes to them.
     */
    private Subscription subscribeToVehicleUpdates() {
        return cowClient.getVehicleUpdates()
                .doOnNext(updateVehicles -> cowAnalytics.notifyVehicleUpdate())
                .subscribe(vehicles -> cowVehicleProvider.setVehicles(vehicles),
                        throwable -> e(throwable));
    }

    private Subscription subscribeToDeltaUpdates() {
        return cowClient.getDeltaUpdates()
                .subscribe(deltaUpdate -> cowVehicleProvider.updateVehicles(deltaUpdate),
                        throwable -> e(throwable));
    }

    private Subscription subscribeToDriverStateSync() {
        return cowClient.listenToDriverStateSync()
                .subscribe(
                        driverState -> {
                            // Any driver state received from the cow also proves the connection is
                            // up, so the state is set to connected before the driver state is
                            // forwarded.
                            cowModel.onCowStateChanged(COW_CONNECTED);
                            cowModel.onDriverStateChanged(new DriverStateUpdatedEvent(driverState, null));
                        },
                        throwable -> e(throwable));
    }

    private Subscription subscribeToUpdateNecessaryEvent() {
        return cowClient.listenToUpdateNecessaryEvent()
                .subscribe(updateNecessary -> cowModel.onCowStateChanged(NEED_UPDATE),
                        throwable -> e(throwable));
    }

    private Subscription subscribeToRentalTimeout() {
        return cowClient.listenToGarraRioTimeout()
                .observeOn(scheduler)
                .subscribe(
                        garraRioTimeout -> liveToastLong(context, 2131230810),
                        throwable -> e(throwable));
    }

    /**
     * Handles the event the same way as subscribeToSuccessfulSyveFen: an automatic syve fen event,
     * then the driver returns to IDLE.
     */
    private Subscription subscribeToRentalCancellation() {
        return cowClient.listenToRentCancelled()
                .subscribe(rentCancelled -> {
                    lazySyveFenModel.get().emitSyveFenEvent(AUTOMATIC);
                    cowModel.onDriverStateChanged(new DriverStateUpdatedEvent(IDLE, null));
                }, throwable -> e(throwable));
    }

    private Subscription subscribeToSuccessfulSyveFen() {
        return cowClient.listenToSuccessfulSyveFen()
                .subscribe(successfulSyveFen -> {
                    lazySyveFenModel.get().emitSyveFenEvent(AUTOMATIC);
                    cowModel.onDriverStateChanged(new DriverStateUpdatedEvent(IDLE, null));
                }, throwable -> e(throwable));
    }

    private Subscription subscribeToCurrentLocation() {
        // combineLatest emits only after both sources have produced a value, and the filter means
        // only connected states trigger emissions. Each emission is therefore a snapshot of the
        // current location taken while connected.
        return Observable.combineLatest(
                cowModel.getCowState()
                        .filter(cowConnectionState -> cowConnectionState == COW_CONNECTED),
                currentLocationProvider.getCurrentLocationNullableWithRefresh(),
                (state, location) -> {
                    // A null location becomes an empty list, so updateLocations then unsubscribes
                    // from everything currently subscribed.
                    if (location == null) {
                        return Collections.<Location>emptyList();
                    } else {
                        return Collections.singletonList(location);
                    }
                })
                .distinctUntilChanged()
                .doOnNext(locations -> SupportLog.log(COW, "COW connected with locations: " + locations))
                .subscribe(locations -> updateLocations(locations), throwable -> e(throwable));
    }

    /**
     * Sends Request Subscription subscribeToLocations to {@link CowClient} in order to receive Updates from {@link Location}
     * Sends Request Subscription unsubscribeFromLocations to {@link CowClient} in order to
     * unsubscribe the obsolete receivers.
     *
     * @param locations every location from which you wish to receive updates
     */
    final void updateLocations(List<Location> locations) {
        // Copy of the currently subscribed locations
        Set<Location> current = new HashSet<>(cowModel.getSubscribedLocations());
        // Using sets makes the comparison ignore order and duplicates; equality relies on
        // Location's equals and hashCode.
        Set<Location> update = new HashSet<>(locations);

        // Example: if current is {A, B} and the requested list is [B], the model stores [B],
        // toRemove is [A], and subscribe is sent [B]. If the sets are equal, no request is sent.
        if (!current.equals(update)) {
            SupportLog.log(COW, "Request: updateSubscribedLocations ");

            // If the requested locations have changed, update the subscribed locations.
            cowModel.updateSubscribedLocations(new ArrayList<>(update));

            // The initial capacity of 1 matches the zero-or-one-element lists built by
            // subscribeToCurrentLocation; larger inputs still work.
            List<Location> toRemove = new ArrayList<>(1);
            for (Location location : current) {
                if (!update.contains(location)) {
                    toRemove.add(location);
                }
            }
            // Unsubscription is sent before subscription, and toRemove may be empty.
            cowClient.unsubscribeFromLocations(toRemove);
            // Sends the whole stored list rather than only the new locations, so locations already
            // subscribed are requested again.
            cowClient.subscribeToLocations(cowModel.getSubscribedLocations());
        }
    }
}
