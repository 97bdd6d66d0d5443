/*
 * Turns the current location and the user's login state into one shared stream of vehicle loading
 * states. Each new location switches to a fresh stream, which switches again on each distinct
 * login change. Logged-out users follow the API provider only, while logged-in users combine the
 * cow and API providers, each counted only for matching hardware versions.
 */
package com.prironia.provider.vehicle.loading;

import com.prironia.account.AccountController;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.rx.ObservableCreator;

import rx.Observable;

/**
 * Provides loading state for available vehicles
 */
public class VehicleLoadingStateProvider {

    private final AccountController accountController;
    private final LoadingStateProvider cowVehicleLoadingStateProvider;
    private final LoadingStateProvider apiVehicleLoadingStateProvider;
    private final Observable<LoadingState> loadingStateObservable;

    public VehicleLoadingStateProvider(
            AccountController accountController,
            LoadingStateProvider cowVehicleLoadingStateProvider,
            LoadingStateProvider apiVehicleLoadingStateProvider,
            CurrentLocationProvider currentLocationProvider) {

        this.accountController = accountController;
        this.cowVehicleLoadingStateProvider = cowVehicleLoadingStateProvider;
        this.apiVehicleLoadingStateProvider = apiVehicleLoadingStateProvider;

        // switchMap drops the stream for the previous location, so states from an old location
        // never reach subscribers once a newer one arrives; replay(1) keeps the latest state for
        // late subscribers.
        loadingStateObservable = currentLocationProvider
                .getCurrentLocationNullableWithRefresh()
                .switchMap(this::getLoadingStateForLocation)
                .replay(1)
                .a();
    }

    public Observable<LoadingState> getLoadingState() {
        // Applied per caller on the shared stream, so equal states in a row, such as DONE from
        // several branches, are delivered once.
        return loadingStateObservable
                .distinctUntilChanged();
    }

    /*package*/ final Observable<LoadingState> getLoadingStateForLocation(Location location) {
        if (location == null) {
            // With no location there is nothing to wait for, so the state is DONE at once.
            return ObservableCreator.startWith(LoadingState.DONE);
        } else {
            return accountController.userLoggedInObservable()
                    .distinctUntilChanged()
                    .switchMap(isLoggedIn -> {
                        if (!isLoggedIn) {
                            // logged out users only depend on the API vehicle loading state
                            return getApiLoadingState(location, false);
                        } else {
                            // combineLatest emits only after both branches have emitted once, then
                            // on each change of either. Example: hardware versions holding only
                            // HW3 pair the cow provider's states with a fixed DONE from the API
                            // branch.
                            return Observable.combineLatest(
                                getCowLoadingState(location),
                                getApiLoadingState(location, true),
                                (state1, state2) -> LoadingState.combineLoadingStates(state1, state2)
                            );
                        }
                    });
        }
    }

    private Observable<LoadingState> getCowLoadingState(Location location) {
        if (location.hardwareVersion == null) {
            return ObservableCreator.startWith(LoadingState.DONE);
        } else if (location.hardwareVersion.contains(Vehicle.HardwareVersion.HW3)) {
            return cowVehicleLoadingStateProvider.loadingState();
        } else {
            return ObservableCreator.startWith(LoadingState.DONE);
        }
    }

    private Observable<LoadingState> getApiLoadingState(Location location, boolean withFilterForHw2Only) {
        if (location.hardwareVersion == null) {
            return ObservableCreator.startWith(LoadingState.DONE);
        } else if (withFilterForHw2Only && !location.hardwareVersion.contains(Vehicle.HardwareVersion.HW2)) {
            return ObservableCreator.startWith(LoadingState.DONE);
        } else {
            return apiVehicleLoadingStateProvider.loadingState();
        }
    }
}
