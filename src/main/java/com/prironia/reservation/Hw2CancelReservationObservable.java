/*
 * Wraps the callback-based booking delete call in an RxJava Observable. Subscribing sends the
 * delete request for the vehicle's reservation id. The callback then either clears the locally
 * tracked booking and emits one item, or signals a ReservationFailedException.
 */
package com.prironia.reservation;

import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.model.Vehicle;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;

public class Hw2CancelReservationObservable implements Observable.OnSubscribe<Vehicle> {

    Vehicle vehicle;

    private AuthenticatedApiClient authenticatedApiClient;

    final ApiManager apiManager;

    public static Observable<Vehicle> create(Vehicle vehicle, AuthenticatedApiClient authenticatedApiClient, ApiManager apiManager) {
        // Without a reservation the stream completes at once, which lets call() read
        // reservation.id without a null check.
        return vehicle.reservation == null ? Observable.empty() : Observable.create(new Hw2CancelReservationObservable(vehicle, authenticatedApiClient, apiManager));
    }

    private Hw2CancelReservationObservable(Vehicle vehicle, AuthenticatedApiClient authenticatedApiClient, ApiManager apiManager) {

        this.vehicle = vehicle;
        this.authenticatedApiClient = authenticatedApiClient;
        this.apiManager = apiManager;
    }

    @Override
    public void call(final Subscriber<? super Vehicle> subscriber) {

        // Each subscription sends its own delete request.
        authenticatedApiClient.deleteBooking(vehicle.reservation.id, new Callback<Object>() {

            @Override
            public void success(Object booking, Response response) {
                apiManager.removeOpenApiBooking(vehicle);
                // The emitted item is null, not the vehicle, so only the emission and completion
                // carry information.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the VIN is kept; the RetrofitError and its details are not passed on.
                subscriber.onError(new ReservationFailedException(vehicle.vin, null));
            }
        });
    }
}
