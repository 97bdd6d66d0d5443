/*
 * Turns cancellation requests carried on the reservation state stream into reservation actions.
 * Each request gives a vehicle and a reason, and when that vehicle has no reservation the first
 * value of the currently reserved vehicle stands in for it. The cancellation is then sent through
 * the client, the stored reservation is cleared, and DismissReservation is emitted.
 */
package reservation.reserve.state.actionCreators

import cow.CowException
import cow.cow_client.CowClient
import cow.reservation.ReservationCancellation
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import scopes.Injectable
import io.reactivex.rxjava3.kotlin.Maybes
import model.Vehicle
import reservation.reserve.state.ReservationAction
import reservation.vehicles.data.ReservedVehicleProvider
import reservation2.ReservationRepository2
import app.reservation.state.ReservationState
import rx.extensions.andThenCompletableLazy
import rx.extensions.toMaybe
import rx.extensions.toMaybeValue

@Injectable
class CancelReservationActionCreator(
    private val cowClient: CowClient,
    private val reservedVehicleProvider: Lazy<ReservedVehicleProvider>,
    private val reservationRepository: Lazy<ReservationRepository2>
) : Function1<Observable<ReservationState>, Observable<ReservationAction>> {

    override fun invoke(recursiveState: Observable<ReservationState>): Observable<ReservationAction> =
        recursiveState
            .concatMapMaybe { Maybes.toMaybe(it.cancellationRequest) }
            .switchMapMaybe { (vehicle, reason) ->
                // Without a reservation on the requested vehicle, the currently reserved vehicle is cancelled
                if (vehicle.reservation == null) {
                    reservedVehicleProvider.get()
                        .observeReservedVehicle()
                        .firstOrError()
                        .toMaybeValue()
                        .map { it.vehicle to reason }
                } else {
                    Maybe.just(vehicle to reason)
                }
            }.flatMapMaybe { (vehicle, reason) ->
                cancelReservation(vehicle, reason, cowClient) {
                    // The repository is only resolved at the point where a clearing step is asked
                    // for.
                    reservationRepository.get().completableClear()
                }
            }

    /**
     * The clearing step is taken as a function, so callers can supply their own Completable. It
     * follows the client call, and DismissReservation is emitted only after both succeed. The
     * disconnection check runs before the fallback, so only other errors become
     * ReservationCancellationFailed.
     */
    companion object {

        // A disconnection error completes without an action; any other error reports the failed cancellation
        fun cancelReservation(vehicle: Vehicle, reason: ReservationCancellation, cowClient: CowClient, clearReservation: () -> Completable): Maybe<ReservationAction> =
            cowClient.cancelReservation(vehicle.vin, reason)
                .andThenCompletableLazy { clearReservation() }
                .andThen(Single.just<ReservationAction>(ReservationAction.DismissReservation))
                .toMaybe()
                .onErrorComplete { it == CowException.disconnectionError() }
                .onErrorReturn { ReservationAction.ReservationCancellationFailed(vehicle) }
    }
}
