/*
 * Builds a reservation stream for one vehicle. It sends a create-booking request and records the
 * returned booking with the ApiManager. It then emits a copy of the vehicle carrying the converted
 * reservation, paired with the booking's expiration date. Any failure becomes a
 * ReservationFailedException.
 */
package com.prironia.reservation;

import android.content.Context;
import android.support.v4.util.Pair;

import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.LoggingErrorHandler;
import com.prironia.communication.api.authenticated.dto.reservation.CreateReservationRequest;
import com.prironia.communication.service.openapi.DtoConverter;
import com.prironia.model.Vehicle;

import java.util.Date;

import rx.Observable;

public class Hw2ReservationObservable {

    public static Observable<Pair<Vehicle, Date>> create(final Context context, final Vehicle vehicle, final ApiManager apiManager) {

        // The request is built when create is called, not on subscribe, so vehicle.coordinates
        // must be non-null at that point.
        final CreateReservationRequest request = new CreateReservationRequest(vehicle.vin, vehicle.coordinates.latitude, vehicle.coordinates.longitude);

        return apiManager.createBooking(request)

                         .doOnNext(booking -> apiManager.addOpenApiBooking(vehicle.location, booking))

                         .flatMap(booking -> {
                             Vehicle reservedVehicle = new Vehicle.Builder(vehicle)
                                     .reservation(DtoConverter.convert(booking))
                                     .build();
                             Pair<Vehicle, Date> result = Pair.create(reservedVehicle, booking.bookingExpirationDate);
                             return Observable.just(result);
                         })

                         .onErrorResumeNext(throwable -> {
                             // Because this handler comes last, it also receives exceptions thrown
                             // in doOnNext or flatMap. For an ApiException, the localized message
                             // is used as the error code, so "VEHICLE_NOT_FOUND" becomes the
                             // vehicle-not-active text. Any other error leaves the message null.
                             String errorCode = null;

                             if (throwable instanceof LoggingErrorHandler.ApiException) {
                                 errorCode = ErrorMessageConverter.convertToToastableMessage(context, throwable.getLocalizedMessage());
                             }

                             return Observable.error(new ReservationFailedException(request.vin, errorCode));
                         });
    }
}
