/*
 * Ties a cow service connection to the app's foreground and background life. onStart builds a
 * fresh subscription set that combines the current location (only those with an MQTT URI), the
 * login state and debounced reconnect requests, and each combined value starts, restarts or stops
 * the service manager and its location updates. A connection failure stops the manager and
 * requests a reconnect, which goes back through the same debounced stream. onStart must run before
 * onStop, because onStop unsubscribes the set that onStart creates.
 */
package com.prironia.cow;

import com.prironia.account.AccountController;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.utils.LogWrapper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.ToString;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CowLifecycleManager {

    private final CowServiceManager cowServiceManager;
    private final CowClient cowClient;
    private final CowModel cowModel;
    private final CowListener cowListener;
    private final AccountController accountController;
    private final CurrentLocationProvider currentLocationProvider;
    private final LoadingStateProvider loadingStateProvider;
    private final Scheduler scheduler;

    /**
     * Reconnect triggers carry no value; combineLatest emits nothing until this subject has fired
     * at least once, so the reconnect() call in onStart is what lets the first event through.
     */
    private final PublishSubject<Void> reconnectSubject = PublishSubject.create();

    /**
     * True only between startCowManager and stopCowManager, so repeated start or stop calls do
     * nothing.
     */
    private boolean cowManagerActive;
    /**
     * Replaced in every onStart, since an unsubscribed CompositeSubscription at once unsubscribes
     * anything added to it later.
     */
    private CompositeSubscription lifecycleSubscriptions;

    /**
     * Takes the scheduler used for both debounce and observeOn; the injected constructor passes
     * the Android main-thread scheduler.
     */
    CowLifecycleManager(CowServiceManager cowServiceManager, CowClient cowClient, CowModel cowModel, CowListener cowListener, AccountController accountController, CurrentLocationProvider currentLocationProvider, LoadingStateProvider loadingStateProvider, Scheduler scheduler) {
        this.cowServiceManager = cowServiceManager;
        this.cowClient = cowClient;
        this.cowModel = cowModel;
        this.cowListener = cowListener;
        this.accountController = accountController;
        this.currentLocationProvider = currentLocationProvider;
        this.loadingStateProvider = loadingStateProvider;
        this.scheduler = scheduler;
    }

    @Inject
    public CowLifecycleManager(CowServiceManager cowServiceManager, CowClient cowClient, CowModel cowModel, CowListener cowListener, AccountController accountController, CurrentLocationProvider currentLocationProvider, LoadingStateProvider loadingStateProvider) {
        this(cowServiceManager, cowClient, cowModel, cowListener, accountController, currentLocationProvider, loadingStateProvider, AndroidSchedulers.mainThread());
    }

    /**
     * binds cowServiceManager to application lifecycle.
     */
    public void onStart() {
        lifecycleSubscriptions = new CompositeSubscription();                       // creating unique lifecycle subscription on every 'foreground'.
        lifecycleSubscriptions.add(subscribeToLifecycleEvents());                   // subscribing to events to handle application lifecycle
        reconnect();                                                                // init connection request
        cowListener.startListening();
    }

    /**
     * subscribing to events to handle application lifecycle
     *
     * reconnect requests are debounced by 250 ms.
     */
    private Subscription subscribeToLifecycleEvents() {
        // After all three sources have emitted, a new value from any one of them re-emits with the
        // latest of the others, so a location or login change alone triggers handling. Reconnects
        // at 0 ms and 100 ms give one emission at 350 ms. A location without a vserverMqttUri is
        // dropped, so the last one with a URI stays in use.
        return Observable.combineLatest(
                currentLocationProvider.getCurrentLocationWithRefresh().filter(location -> location.vserverMqttUri != null),
                accountController.userLoggedInObservable(),
                reconnectSubject.debounce(250L, TimeUnit.MILLISECONDS, scheduler),
                (location, userLoggedIn, v) -> new CowLifecycleData(location, userLoggedIn))
                .observeOn(scheduler)
                .subscribe(ViewActionSubscriber.create(this::handleCowLifecycleData, "Lifecycle events shouldn't complete/error."));
    }

    final void handleCowLifecycleData(CowLifecycleData lifecycleData) {
        if (lifecycleData.userLoggedIn) {
            handleLifecycleLocation(lifecycleData.location);
        } else {                                                                    //logged out
            stopCowManager();                                                       //stop CowManager
            cowModel.clear();                                                       //clear CowModel
        }
    }

    /**
     * Example: connected to URI A and a location with URI B arrives, so isNewMqttUri is true, the
     * manager stops and then starts with B. With the same URI an active manager is left alone.
     * States other than the three listed change nothing.
     */
    private void handleLifecycleLocation(Location location) {
        switch (cowModel.getCurrentCowState()) {
            case COW_CONNECTED:                                      // refresh only if connected to a different mqtt address
                if (cowModel.isNewMqttUri(location.vserverMqttUri)) {
                    stopCowManager();
                }
                if (!cowManagerActive) {
                    startCowManager(location);
                }
                break;
            case UNKNOWN:
            case COW_DISCONNECTED:
                // startCowManager checks cowManagerActive itself, so a second event here cannot
                // start the manager twice.
                startCowManager(location);
                break;
            default:
                break;
        }
    }

    private void reconnect() {
        reconnectSubject.onNext(null);
    }

    /**
     * Restarts the cow manager when the connection to the cow server fails.
     */
    private Subscription subscribeToCowConnectionFailure() {
        // The returned subscription is added to lifecycleSubscriptions in startCowManager, so it
        // lasts until onStop.
        return cowClient.listenToConnectionFailed()
                .subscribe(v -> {
                                    stopCowManager();
                                    // Because this goes through the debounce, several failures
                                    // within 250 ms lead to a single restart attempt.
                                    reconnect();
                                },
                        LogWrapper::e);
    }

    /**
     * unbinds cowServiceManager from application lifecycle.
     */
    public void onStop() {
        stopCowManager();
        lifecycleSubscriptions.unsubscribe();
        cowListener.stopListening();
        // Clears the loading state that startCowManager sets.
        loadingStateProvider.setDone();
    }

    private void startCowManager(Location location) {
        // Runs on every call, even when the manager is already active.
        loadingStateProvider.setLoading();
        if (!cowManagerActive) {
            lifecycleSubscriptions.add(subscribeToCowConnectionFailure());
            cowManagerActive = true;
            cowServiceManager.onStart(location);
            cowListener.startLocationUpdates();
        }
    }

    private void stopCowManager() {                     //Stops the running cow manager, if any.
        if (cowManagerActive) {
            cowServiceManager.onStop();
            cowListener.stopLocationUpdates();
            cowManagerActive = false;
        }
    }

    /**
     * Holds one combined emission; Lombok generates the two-field constructor in field order and
     * the toString.
     */
    @AllArgsConstructor
    @ToString
    static class CowLifecycleData {
        public final Location location;
        public final boolean userLoggedIn;
    }

}
