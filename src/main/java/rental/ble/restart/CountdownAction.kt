/*
 * Defines the outcomes that ReservationViewModel.toAction can produce for the countdown: hide it,
 * close the activity, or one of four reserved variants. Every reserved variant carries the
 * reserved vehicle and a rollover flag. NonPaid and Paid add a per-minute price with its currency,
 * and Paid also adds elapsed minutes.
 */
package rental.ble.restart

import java.util.Currency
import reservation.model.ReservedVehicle

sealed class CountdownAction {

  data object Hide : CountdownAction()

  data object CloseActivity : CountdownAction()

  /**
   * A when over this sealed hierarchy is checked for exhaustiveness, so adding a variant forces
   * every such when to handle it.
   */
  sealed class ReservedCountdownAction : CountdownAction() {
    abstract val reservedVehicle: ReservedVehicle
    abstract val isRolloverEnabled: Boolean

    data class Warning(
      override val reservedVehicle: ReservedVehicle,
      override val isRolloverEnabled: Boolean,
    ) : ReservedCountdownAction()

    data class Spontaneous(
      override val reservedVehicle: ReservedVehicle,
      override val isRolloverEnabled: Boolean,
    ) : ReservedCountdownAction()

    data class Paid(
      override val reservedVehicle: ReservedVehicle,
      override val isRolloverEnabled: Boolean,
      val elapsedTimeInMin: Long,
      val pricePerMin: Double,
      val currency: Currency,
    ) : ReservedCountdownAction()

    data class NonPaid(
      override val reservedVehicle: ReservedVehicle,
      override val isRolloverEnabled: Boolean,
      val pricePerMin: Double,
      val currency: Currency,
    ) : ReservedCountdownAction()
  }
}
