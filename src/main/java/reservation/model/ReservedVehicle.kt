/*
 * Pairs a vehicle with its reservation; the secondary constructor takes it from the vehicle, and
 * init requires both to be equal.
 */
package reservation.model

import model.Vehicle

data class ReservedVehicle(
    val vehicle: Vehicle,
    val reservation: Reservation
) {

    constructor(vehicle: Vehicle) : this(
        vehicle, vehicle.reservation ?: throw IllegalArgumentException(
            "Tried to create a ReservedVehicle for a vehicle which doesn't have a reservation."
        )
    )

    init {
        require(reservation == vehicle.reservation)
    }
}
