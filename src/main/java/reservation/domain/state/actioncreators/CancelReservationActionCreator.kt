/*
 * Turns cancel requests found in reservation state into cancel calls and result actions. Each
 * state's cancelRequest, when present, gives a vehicle and a cancellation reason. A vehicle
 * without a reservation is replaced by the currently reserved vehicle from the provider.
 * cancelReservation then cancels by VIN, clears the stored reservation and maps the outcome to an
 * action.
 */
package reservation.domain.state.actioncreators

import cow.CowException
import cow.cow_client.CowClient
import cow.reservation.ReservationCancellation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Maybes
import kotlin.jvm.functions.Function1
import model.Vehicle
import reservation.data.ReservationRepository
import reservation.data.ReservedVehicleProvider
import reservation.domain.state.ReservationAction
import reservation.domain.state.ReservationState
import reservation.model.ReservedVehicle
import rx.extensions.andThenDeferred
import rx.extensions.fromNullable
import rx.extensions.unwrapOptional

@lh.a_2
class CancelReservationActionCreator(
    private val cowClient: CowClient,
    private val reservedVehicleProvider: cf.a_2<ReservedVehicleProvider>,
    private val reservationRepository: cf.a_2<ReservationRepository>,
) : Function1<Observable<ReservationState>, Observable<ReservationAction>> {

    /**
     * In the vehicle flow only the first emission of getReservedVehicle is used, and firstOrError
     * fails if that stream completes empty.
     */
    override fun invoke(recursiveState: Observable<ReservationState>): Observable<ReservationAction> = recursiveState
        .u { Maybes.fromNullable(it.cancelRequest()) }
        .D1 { (vehicle: Vehicle, cancellation: ReservationCancellation) ->
            if (vehicle.reservation == null) {
                // It's vehicle flow - we don't have reservation ID, we need to get reserved vehicle id to cancel reservation
                reservedVehicleProvider.get().getReservedVehicle()
                    .firstOrError()
                    .unwrapOptional()
                    .map { reservedVehicle: ReservedVehicle -> reservedVehicle.vehicle to cancellation }
            } else {
                // A vehicle that already carries its reservation is cancelled as given, without
                // asking the provider.
                Maybe.just(vehicle to cancellation)
            }
        }.flatMapMaybe { (vehicle, reason) ->
            cancelReservation(vehicle, reason, cowClient) {
                // The repository is taken from its provider inside this lambda, so only when
                // cancelReservation calls it.
                reservationRepository.get().completableClear()
            }
        }

    companion object {
        /**
         * The VIN cancel runs before clearReservation. Success yields NoAction. Errors are
         * compared with CowException.disconnectionError(), and any error reaching onErrorReturn
         * becomes CancelFailed for this vehicle.
         */
        fun cancelReservation(
            vehicle: Vehicle,
            reason: ReservationCancellation,
            cowClient: CowClient,
            clearReservation: () -> Completable,
        ): Maybe<ReservationAction> = cowClient.cancelReservation(vehicle.vin, reason)
            .andThenDeferred(clearReservation)
            .andThen(Single.just<ReservationAction>(ReservationAction.NoAction))
            .d0()
            .D { it == CowException.disconnectionError() }
            .onErrorReturn { ReservationAction.CancelFailed(vehicle) }
    }
}
