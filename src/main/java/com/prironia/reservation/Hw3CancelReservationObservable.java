package com.prironia.reservation;

import com.prironia.cow.client.CowClient;
import com.prironia.model.Vehicle;

import rx.Observable;

public class Hw3CancelReservationObservable {

    /**
     * Emits the [reserved] vehicle model once the cancellation has been performed; emits nothing if the vehicle has no reservation
     */
    public static Observable<Vehicle> create(Vehicle reservedVehicle, CowClient cowClient) {
        // A vehicle without a reservation completes empty, so callers never see a cancel call for
        // it or receive an item.
        return reservedVehicle.reservation == null
                ? Observable.empty()
                : cowClient.cancelReservation(reservedVehicle.vin)
                        .b()
                        .map(returnValue -> reservedVehicle);
    }
}
