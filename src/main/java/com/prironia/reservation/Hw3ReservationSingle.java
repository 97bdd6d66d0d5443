/*
 * Reserves a vehicle: the client's performReservation call gets the vehicle's vin, and the
 * reservation result handed to the lambda is converted and set on a Vehicle built from the given
 * one.
 */
package com.prironia.reservation;

import com.prironia.cow.DtoConverter;
import com.prironia.cow.client.CowClient;
import com.prironia.model.Vehicle;

import rx.Single;

public class Hw3ReservationSingle {
    public static Single<Vehicle> create(Vehicle vehicle, CowClient cowClient) {
        return cowClient.performReservation(vehicle.vin)
                .b(reservationParcelable ->
                        new Vehicle.Builder(vehicle)
                                .reservation(DtoConverter.convert(reservationParcelable))
                                .build());
    }
}
