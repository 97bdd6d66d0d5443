/*
 * Models three possible reservation outcomes: a valid reservation holding its ReservedVehicle, no
 * local reservation, or an invalid reservation.
 */
package reservation.vehicles.data

import android.annotation.SuppressLint
import reservation.model.ReservedVehicle

@SuppressLint("MissingDoc")
public sealed class ReservationState {
  public data class ValidReservation(public val reservedVehicle: ReservedVehicle) : ReservationState()

  public data object NoLocalReservation : ReservationState()

  public data object InvalidReservation : ReservationState()
}
