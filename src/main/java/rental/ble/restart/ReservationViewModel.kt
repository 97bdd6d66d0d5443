/*
 * Maps the vehicle currently shown to a stream of CountdownAction values and forwards
 * cancellations to ReservationActions. pushVehicle feeds a relay, and each distinct vehicle
 * restarts a combination of the countdown status stream and the reservation states. Every emitted
 * pair is mapped by the pure toAction function.
 */
package rental.ble.restart

import android.annotation.SuppressLint
import app.reservation.di.ReservationTypeCountdownInteractor
import app.reservation.state.Cancelling
import app.reservation.state.ReservationState as ReservationStatus
import app.reservation4.ReservationState
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import cow.reservation.ReservationCancellation
import scopes.InjectableMarker
import model.Vehicle
import reservation.actions.ReservationActions

@SuppressLint("MissingDoc")
@InjectableMarker
class ReservationViewModel(
  private val reservationInteractor: ReservationActions,
  reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor,
) {

  /**
   * A PublishRelay keeps no last value, so a vehicle pushed before anything subscribes to state is
   * lost, and state stays silent until the next push.
   */
  private val vehicleRelay = PublishRelay.create<Vehicle>()

  /**
   * distinctUntilChanged skips a repeated equal vehicle, so the inner subscription is not rebuilt.
   * switchMap disposes the previous vehicle's combination when a different vehicle arrives.
   * combineLatest emits nothing until both streams have produced a value.
   */
  val state: Observable<CountdownAction> =
    vehicleRelay
      .distinctUntilChanged()
      .switchMap { vehicle ->
        Observable.combineLatest(
          reservationTypeCountdownInteractor.statusStream,
          reservationInteractor.reservationStates,
        ) { countDownReservation: ReservationState, reservationState: ReservationStatus ->
          toAction(countDownReservation, vehicle, reservationState.cancellationRequest)
        }
      }

  fun cancelReservation(
    vehicle: Vehicle,
    reason: ReservationCancellation,
  ) {
    reservationInteractor.cancelReservation(vehicle, reason)
  }

  fun pushVehicle(currentVehicle: Vehicle) {
    vehicleRelay.accept(currentVehicle)
  }

  companion object {

    fun toAction(
      reservationState: ReservationState,
      currentVehicle: Vehicle,
      cancellationRequest: Cancelling?,
    ): CountdownAction {
      val reservedVehicle = reservationState.reservedVehicle
      val reservation = reservedVehicle?.reservation

      // A pending cancellation is checked first, so it closes the activity even when the
      // reservation belongs to another vehicle or is missing.
      return if (cancellationRequest != null) {
        CountdownAction.CloseActivity
      } else if (reservedVehicle == null || reservation == null || reservedVehicle.vehicle.vin != currentVehicle.vin) {
        CountdownAction.Hide
      } else {
        when {
          // The Warning branch runs before the type checks. For example, 5 remaining minutes with
          // a null elapsedRolloverTime gives Warning even for a paid reservation. With 6 minutes,
          // or with rollover time already elapsed, the state's type decides. Any state type not
          // listed below throws NoWhenBranchMatchedException.
          reservation.remainingMinutes <= 5 && reservation.elapsedRolloverTime == null ->
            CountdownAction.ReservedCountdownAction.Warning(
              isRolloverEnabled = reservationState.isRolloverEnabled,
              reservedVehicle = reservedVehicle,
            )

          reservationState is ReservationState.VehicleReservation ->
            CountdownAction.ReservedCountdownAction.Spontaneous(
              isRolloverEnabled = reservationState.isRolloverEnabled,
              reservedVehicle = reservedVehicle,
            )

          // NonPaid sets isRolloverEnabled to true regardless of the flag on the state.
          reservationState is ReservationState.BillableReservation.NonPaidReservation ->
            CountdownAction.ReservedCountdownAction.NonPaid(
              isRolloverEnabled = true,
              pricePerMin = reservationState.pricePerMin,
              currency = reservationState.currency,
              reservedVehicle = reservedVehicle,
            )

          reservationState is ReservationState.BillableReservation.PaidReservation ->
            CountdownAction.ReservedCountdownAction.Paid(
              isRolloverEnabled = reservationState.isRolloverEnabled,
              elapsedTimeInMin = reservationState.elapsedTimeInMin,
              pricePerMin = reservationState.pricePerMin,
              currency = reservationState.currency,
              reservedVehicle = reservedVehicle,
            )

          else ->
            throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
