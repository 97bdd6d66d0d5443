/*
 * Models the states a vehicle reservation can be in as a closed hierarchy, so a `when` over it can
 * be checked for exhaustiveness. Every state carries an optional vehicle and a rollover flag. One
 * branch adds an extendable flag, and the other adds per-minute pricing, a currency and maximum
 * durations. Leaves are data classes, so states compare by value.
 */
package app.reservation4

import java.util.Currency
import reservation.model.ReservedVehicle

sealed class ReservationState {
  /**
   * Nullable in every state, so a state can exist without a vehicle.
   */
  abstract val reservedVehicle: ReservedVehicle?
  abstract val isRolloverEnabled: Boolean

  sealed class VehicleReservation : ReservationState() {
    abstract val isExtendable: Boolean

    data class OvernightReservation(
        val reservedUntil: String,
        override val isExtendable: Boolean,
        override val reservedVehicle: ReservedVehicle?,
        override val isRolloverEnabled: Boolean
    ) : VehicleReservation()

    data class SpontaneousReservation(
        override val isExtendable: Boolean,
        override val reservedVehicle: ReservedVehicle?,
        override val isRolloverEnabled: Boolean
    ) : VehicleReservation()

    data class SpecialReservation(
        override val reservedVehicle: ReservedVehicle?,
        override val isExtendable: Boolean,
        override val isRolloverEnabled: Boolean
    ) : VehicleReservation()

    /**
     * All properties default, so it can be built with no arguments: no vehicle, not extendable, no
     * rollover.
     */
    data class UnknownReservation(
        override val reservedVehicle: ReservedVehicle? = null,
        override val isExtendable: Boolean = false,
        override val isRolloverEnabled: Boolean = false
    ) : VehicleReservation()
  }

  sealed class BillableReservation : ReservationState() {
    abstract val pricePerMin: Double
    abstract val currency: Currency
    /**
     * Each leaf also stores the duration in minutes as a separate field, for example 120 alongside
     * 2.
     */
    abstract val maximumDurationInHours: Int

    data class PaidReservation(
        val elapsedTimeInMin: Long,
        val maximumDurationInMin: Int,
        override val maximumDurationInHours: Int,
        override val pricePerMin: Double,
        override val currency: Currency,
        override val reservedVehicle: ReservedVehicle?,
        override val isRolloverEnabled: Boolean
    ) : BillableReservation()

    data class NonPaidReservation(
        val remainingTime: String,
        override val pricePerMin: Double,
        override val currency: Currency,
        val maximumDurationInMin: Int,
        override val maximumDurationInHours: Int,
        override val reservedVehicle: ReservedVehicle?,
        override val isRolloverEnabled: Boolean
    ) : BillableReservation()
  }
}
