package com.prironia.reservation.domain.state.actioncreators

import sysalio.velbetia.sdk.dagger.Lazy
import sysalio.velbetia.sdk.repository.ReservationRepository
import sysalio.velbetia.sdk.reservation.CancellationRequest
import sysalio.velbetia.sdk.reservation.ReservationAction
import sysalio.velbetia.sdk.reservation.ReservationState
import sysalio.velbetia.sdk.rxjava.Completable
import sysalio.velbetia.sdk.rxjava.Maybe
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.Single
import sysalio.velbetia.sdk.rxkotlin.Maybes
import sysalio.velbetia.sdk.rxutils.andThenDefer
import sysalio.velbetia.sdk.rxutils.toMaybeOrEmpty
import com.prironia.cow.CowException
import com.prironia.cow.client.CowClient
import com.prironia.model.Vehicle
import com.prironia.reservation.data.ReservedVehicleProvider
import com.prironia.reservation.model.ReservedVehicle
import com.prironia.rx.extensions.justMaybe
import kotlin.Pair

/**
 * Action Creator for cancelling a reservation.
 *
 * This action creator calls the cancellation API of the [CowClient].
 * Errors other than a disconnection error result in a cancellation failure.
 *
 * Successful actions: [ReservationAction.Cleared]
 * Failure actions: [ReservationAction.Cancelled]
 *
 * @property cowClient the client used for the cancellation call
 * @property reservedVehicleProvider provides the locally reserved vehicle when the vehicle carries no reservation
 * @property reservationRepository for clearing the reservation from the local repository
 */
class CancelReservationActionCreator(
    private val cowClient: CowClient,
    private val reservedVehicleProvider: Lazy<ReservedVehicleProvider>,
    private val reservationRepository: Lazy<ReservationRepository>
) : (Observable<ReservationState>) -> Observable<ReservationAction> {

    override fun invoke(recursiveState: Observable<ReservationState>): Observable<ReservationAction> = recursiveState
        .w(::createVehicleMaybe)
        .r1(::resolveVehicle)
        .n0(::cancelReservationAndClear)

    /**
     * The repository is resolved from the Lazy only when the clear actually runs, after the remote
     * cancel has succeeded.
     */
    private fun cancelReservationAndClear(pair: Pair<Vehicle, String?>) = cancelReservation(pair.first, pair.second, cowClient) { reservationRepository.get().completableClear() }

    /**
     * A vehicle without a reservation takes the locally stored reservation instead; if none is
     * emitted the Maybe is empty and nothing is cancelled.
     */
    private fun resolveVehicle(action: CancellationRequest): Maybe<Pair<Vehicle, String?>> = when (action.vehicle.reservation) {
        null -> reservedVehicleProvider.get().observeLocalReservation()
            .firstOrError()
            .toMaybeOrEmpty()
            .map { it.toVehiclePair(action.vin) }
        else -> Maybe.just(action.vehicle to action.vin)
    }

    /**
     * A state with a null vehicle yields an empty Maybe.
     */
    private fun createVehicleMaybe(state: ReservationState) = Maybes.justMaybe(state.vehicle)

    private fun ReservedVehicle.toVehiclePair(vin: String?) = this.vehicle to vin

    companion object {
        /**
         * The cancel call, then the local clear, must both complete before Cleared is emitted; a
         * failure in either skips Cleared and falls to the error handling below.
         */
        fun cancelReservation(vehicle: Vehicle, vin: String?, cowClient: CowClient, clearReservation: () -> Completable): Maybe<ReservationAction> = cowClient.cancelReservation(vehicle.vin, vin)
            .andThenDefer(clearReservation)
            .andThen(Single.just<ReservationAction>(ReservationAction.Cleared))
            .toMaybe()
            .C { isDisconnectionError(it) }
            .onErrorReturn { it.toCancellationFailed(vehicle) }

        /**
         * The throwable itself is dropped; the failure action carries only the vehicle.
         */
        private fun Throwable.toCancellationFailed(vehicle: Vehicle) = ReservationAction.Cancelled(vehicle)

        /**
         * This compares by equality with the shared disconnection error, so only an error equal to
         * that value counts as a disconnect.
         */
        private fun isDisconnectionError(throwable: Throwable) = throwable == CowException.disconnectionError()
    }
}
