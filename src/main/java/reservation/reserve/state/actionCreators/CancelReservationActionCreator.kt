package reservation.reserve.state.actionCreators

import cow.CowException
import cow.cow_client.CowClient
import cow.reservation.ReservationCancellation
import fa.j_2
import fa.o_2
import fa.w_2
import inject.Injectable
import io.reactivex.rxjava3.kotlin.b_2
import model.Vehicle
import reservation.reserve.state.ReservationAction
import reservation.vehicles.data.ReservedVehicleProvider
import reservation2.ReservationRepository2
import app.reservation.state.ReservationState
import rx.extensions.andThenCompletableLazy
import rx.extensions.fromNullable
import rx.extensions.toMaybe

/**
 * Turns each cancellation request in the state into a cancel call, emitting DismissReservation on
 * success or ReservationCancellationFailed on error.
 */
@Injectable
class CancelReservationActionCreator(
    private val cowClient: CowClient,
    private val reservedVehicleProvider: g7.a_2<ReservedVehicleProvider>,
    private val reservationRepository: g7.a_2<ReservationRepository2>
) : Function1<o_2<ReservationState>, o_2<ReservationAction>> {

    override fun invoke(recursiveState: o_2<ReservationState>): o_2<ReservationAction> =
        recursiveState
            .u { b_2.fromNullable(it.cancellationRequest) }
            .D1 { (vehicle, reason) ->
                // Without a reservation on the requested vehicle, the currently reserved vehicle is cancelled
                if (vehicle.reservation == null) {
                    // Takes only the first reserved vehicle emitted; an empty result emits no
                    // action for this request.
                    reservedVehicleProvider.get()
                        .observeReservedVehicle()
                        .h0()
                        .toMaybe()
                        .z { it.vehicle to reason }
                } else {
                    j_2.y(vehicle to reason)
                }
            }.o0 { (vehicle, reason) ->
                cancelReservation(vehicle, reason, cowClient) {
                    // The repository is cleared only after the remote cancellation has completed.
                    reservationRepository.get().completableClear()
                }
            }

    companion object {

        // A disconnection error completes without an action; any other error reports the failed cancellation
        fun cancelReservation(vehicle: Vehicle, reason: ReservationCancellation, cowClient: CowClient, clearReservation: () -> fa.a_2): j_2<ReservationAction> =
            cowClient.cancelReservation(vehicle.vin, reason)
                .andThenCompletableLazy { clearReservation() }
                .h(w_2.E(ReservationAction.DismissReservation))
                .d0()
                .D { it == CowException.disconnectionError() }
                .E { ReservationAction.ReservationCancellationFailed(vehicle) }
    }
}
