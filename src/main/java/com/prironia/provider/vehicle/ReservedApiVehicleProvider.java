/*
 * Supplies the list of vehicles reserved by the current user, refreshed on a timer. The stream
 * follows the login state. While logged in, every pairing of the current location with a refresh
 * signal starts a reserved-vehicles request. A refresh signal is a 30-second tick or a push on the
 * client's reservations subject, and switchMap cancels the pending request when a newer signal
 * arrives. Logging out, or having no location, yields an empty list.
 */
package com.prironia.provider.vehicle;

import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ReservedApiVehicleProvider {
    /**
     * Built once in the constructor; getVehicles hands out this same instance on every call.
     */
    private final Observable<List<Vehicle>> vehiclesConnectableObservable;

    public ReservedApiVehicleProvider(Context context, AuthenticatedApiClient apiClient, CurrentLocationProvider currentLocationProvider, AccountController accountController) {
        // The interval ticks at once and then every 30 seconds, so the first fetch does not wait a
        // full period.
        vehiclesConnectableObservable = initialize(context, apiClient, currentLocationProvider, accountController, Observable.interval(0, 30, TimeUnit.SECONDS));
    }

    public Observable<List<Vehicle>> getVehicles() {
        return vehiclesConnectableObservable;
    }

    // Reserved vehicles are only fetched while a user is logged in
    private static Observable<List<Vehicle>> initialize(final Context context,
                                                final AuthenticatedApiClient apiClient,
                                                final CurrentLocationProvider currentLocationProvider,
                                                final AccountController accountController,
                                                Observable<Long> refreshCow) {
        return accountController
                .userLoggedInObservable()
                .switchMap(loggedIn -> {
                    if (loggedIn) {
                        return observeBookings(context, apiClient, currentLocationProvider, refreshCow);
                    } else {
                        // On logout switchMap drops the bookings stream, and its timer with it, so
                        // subscribers get an empty list in place of the last reservations.
                        return Observable.just(Collections.emptyList());
                    }
                });
    }

    private static Observable<List<Vehicle>> observeBookings(final Context context,
                                                             final AuthenticatedApiClient apiClient,
                                                             final CurrentLocationProvider currentLocationProvider,
                                                             Observable<Long> refreshCow) {

        // combineLatest emits nothing until both the location and the merged refresh source have
        // emitted once, and the interval's immediate tick covers the second. After that each tick
        // re-sends the latest location, so an unchanged location is still re-fetched even though
        // distinctUntilChanged drops repeated locations.
        return Observable.combineLatest(
                currentLocationProvider.getCurrentLocationNullableWithRefresh()
                        .distinctUntilChanged(),
                Observable.merge(refreshCow, apiClient.refreshReservationsNowSubject()),
                (loc, ignored) -> loc)
                .switchMap(loc -> {
                    if (loc != null) {
                        return apiClient
                                .getReservedVehicles("HW2", loc)
                                .compose(RetryTransformer.create(context, ReservedApiVehicleProvider.class.getSimpleName()));
                    } else {
                        // A null location gives an empty list in place of a request.
                        return Observable.just(Collections.emptyList());
                    }
                });
    }

}
