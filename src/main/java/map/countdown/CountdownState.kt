/*
 * Models what a countdown display shows: nothing, or a reservation that always carries its
 * vehicle, split into normal and chargeable kinds.
 */
package map.countdown

import reservation.model.ReservedVehicle

sealed class CountdownState {
    data object Hide : CountdownState()
    sealed class Reservation : CountdownState() {
        abstract val reservedVehicle: ReservedVehicle

        data class NormalReservation(override val reservedVehicle: ReservedVehicle) : Reservation()
        sealed class ChargeableReservation : Reservation() {
            /**
             * Only this variant carries timing, and the units differ: elapsed time is in minutes
             * while the cap is in hours.
             */
            data class PaidReservation(val elapsedTimeInMin: Int,
                                       val maximumHours: Int,
                                       override val reservedVehicle: ReservedVehicle) : ChargeableReservation()

            data class NonPaidReservation(override val reservedVehicle: ReservedVehicle) : ChargeableReservation()
        }
    }
}
