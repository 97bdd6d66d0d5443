/*
 * Turns a stored or fetched reserved vehicle into a ReservationState: absent, expired or still
 * valid. The local path checks expiry on each emission. The server path takes the first vehicle of
 * a fetched list under a timeout and falls back to the stored vehicle on any error.
 */
package reservation.vehicles.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import reservation.model.ReservedVehicle
import rx.model.Optional
import rx.model.toOptional
import app.info.display.TimeZoneUtils

private fun List<ReservedVehicle>.toFirstOptional(): Optional<ReservedVehicle> =
    getOrNull(0).toOptional()

/**
 * Null gives NoLocalReservation. A vehicle whose expiration has passed gives InvalidReservation;
 * otherwise ValidReservation wraps the same vehicle.
 */
private fun ReservedVehicle?.toResultState(): ReservationState =
    when {
        this == null -> ReservationState.NoLocalReservation
        else -> this.activeVehicleOrNull().let {
            if (it != null) ReservationState.ValidReservation(it) else ReservationState.InvalidReservation
        }
    }

fun toResultStream(observable: Observable<Optional<ReservedVehicle>>): Observable<ReservationState> =
    observable.mapToStates()

/**
 * An empty server list becomes InvalidReservation, not NoLocalReservation, because
 * OptionalStateMapper maps an absent vehicle that way.
 */
fun fetchVehicleState(
    reservedVehicles: () -> Single<List<ReservedVehicle>>,
    scheduler: Scheduler,
    storedVehicle: ReservedVehicle
): Single<ReservationState> =
    reservedVehicles()
        .timeout(10, TimeUnit.SECONDS, scheduler)
        .map(FirstVehicleMapper)
        .mapSingleToStates()
        // Falls back to the locally stored reservation when the server request fails.
        .onErrorReturn {
            // The stored vehicle is returned without an expiry check, so a timeout after 10
            // seconds also yields a valid state.
            ReservationState.ValidReservation(storedVehicle)
        }

/**
 * Zero or fewer milliseconds left counts as expired; for example, a reservation expiring exactly
 * now gives null.
 */
private fun ReservedVehicle.activeVehicleOrNull(): ReservedVehicle? =
    if (TimeZoneUtils.millisUntil(reservation.expirationDate) <= 0) null else this

private fun Observable<Optional<ReservedVehicle>>.mapToStates(): Observable<ReservationState> =
    map(ExpiryStateMapper)

private fun Single<Optional<ReservedVehicle>>.mapSingleToStates(): Single<ReservationState> =
    map(OptionalStateMapper)

private object FirstVehicleMapper : Function<List<ReservedVehicle>, Optional<ReservedVehicle>> {
    override fun apply(t: List<ReservedVehicle>): Optional<ReservedVehicle> = t.toFirstOptional()
}

/**
 * The elvis branch applies only to an empty Optional, since toResultState never returns null.
 */
private object OptionalStateMapper : Function<Optional<ReservedVehicle>, ReservationState> {
    override fun apply(t: Optional<ReservedVehicle>): ReservationState =
        t.component1()?.toResultState() ?: ReservationState.InvalidReservation
}

private object ExpiryStateMapper : Function<Optional<ReservedVehicle>, ReservationState> {
    override fun apply(t: Optional<ReservedVehicle>): ReservationState =
        t.component1().toResultState()
}
