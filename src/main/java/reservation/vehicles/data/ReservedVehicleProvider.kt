/*
 * Exposes the reserved vehicle as a stream of Optionals, either from the local store alone or
 * checked against the server. Both streams turn each stored value into a ReservationState and then
 * into an Optional, logging the state. An invalid state emits empty and attaches a clear of the
 * local store. The server path queries by the stored vehicle's location and uses the injected
 * scheduler for the request timeout.
 */
package reservation.vehicles.data

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import app.logging3.Logger2 as Logger
import reservation.model.ReservedVehicle
import reservation2.ReservationRepository
import reservation2.ReservationRepository2 as ReservationStore
import rx.model.Optional
import rx.model.toOptional
import rx.operators.wrapSideOperation

@Singleton
class ReservedVehicleProvider(
    reservationApiClient: ReservationRepository,
    reservationRepository: ReservationStore,
    scheduler: Scheduler
) {

    private val apiClient = reservationApiClient
    private val repository = reservationRepository
    private val scheduler = scheduler

    /**
     * Expiry is checked only when the store emits, so a reservation that expires while the store
     * stays unchanged is still reported as present.
     */
    fun observeReservedVehicle(): Observable<Optional<ReservedVehicle>> =
        toResultStream(repository.observableGet().observeOn(scheduler))
            .switchMap { state -> mapResultToOptional(state) }

    /**
     * A new store emission cancels the pending server request, so only the newest stored vehicle's
     * result reaches subscribers.
     */
    fun getServerReservedVehicle(): Observable<Optional<ReservedVehicle>> =
        repository
            .observableGet()
            .switchMapSingle { (reservedVehicle) ->
                if (reservedVehicle == null) {
                    // No request is made when nothing is stored locally.
                    Single.just(ReservationState.NoLocalReservation)
                } else {
                    val vehicle = reservedVehicle.vehicle
                    fetchVehicleState(
                        reservedVehicles = { apiClient.getReservedVehicles(vehicle.location) },
                        scheduler = scheduler,
                        storedVehicle = reservedVehicle,
                    )
                }
            }
            .switchMap { state -> mapResultToOptional(state) }

    /**
     * Each state becomes a one-item Observable so both public streams can switchMap onto it.
     */
    private fun mapResultToOptional(state: ReservationState): Observable<Optional<ReservedVehicle>> =
        when (state) {
            ReservationState.NoLocalReservation -> {
                Logger.warn(LogScope.RESERVATION, "No vehicle reservation locally")
                Observable.just(Optional.empty())
            }

            ReservationState.InvalidReservation -> {
                Logger.notice(LogScope.RESERVATION, "Invalid vehicle reservation")
                Observable.just(Optional.empty<ReservedVehicle>())
                    .wrapSideOperation { repository.completableClear() }
            }
            is ReservationState.ValidReservation -> {
                Logger.warn(LogScope.RESERVATION, "Valid vehicle reservation. Expiration: ${state.reservedVehicle.reservation.expirationDate}")
                Observable.just(state.reservedVehicle.toOptional())
            }
        }
}
