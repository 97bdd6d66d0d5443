/*
 * Pairs a vehicle with its reservation. init requires the reservation to equal
 * vehicle.reservation, and the secondary constructor takes the reservation from the vehicle,
 * failing when there is none.
 */
package com.prironia.reservation.model

import com.prironia.model.Vehicle

data class ReservedVehicle(
        val vehicle: Vehicle,
        val reservation: Reservation
) {
    init {
        require(reservation == vehicle.reservation)
    }

    constructor(vehicle: Vehicle): this(
            vehicle,
            requireNotNull(vehicle.reservation) {
                "Tried to create a ReservedVehicle for a vehicle which doesn't have a reservation."
            }
    )
}
