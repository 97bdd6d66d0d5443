/*
 * Exposes one stream of the current reservation, derived from the vehicle list. Each vehicle-list
 * emission that is not empty becomes the first reservation found on any vehicle, wrapped in
 * Optional; empty lists emit nothing.
 */
package app.reservation

import vehicle2.VehicleProvider2 as VehicleProvider

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import model.Vehicle

import reservation.model.Reservation

import rx.extensions.shared
import rx.model.Optional
import rx.model.toOptional

@javax.inject.Singleton
class ReservationProvider(
    private val vehicleProvider: VehicleProvider,
) {
    /**
     * defer keeps the vehicle stream from being touched when the singleton is built; the pipeline
     * is created only on subscription.
     */
    private val reservations: Observable<Optional<Reservation>> = Observable.defer { createReservationStream() }.shared()

    fun getReservations(): Observable<Optional<Reservation>> = reservations

    private fun createReservationStream(): Observable<Optional<Reservation>> = vehicleProvider.observe()
        .filter(VehiclesNotEmptyFilter.instance)
        .map(FirstReservationMapper.instance)

    /**
     * An empty vehicle list is dropped rather than turned into an empty Optional, so subscribers
     * get no new value.
     */
    private class VehiclesNotEmptyFilter : Predicate<List<Vehicle>> {
        internal fun hasVehicles(vehicles: List<Vehicle>): Boolean = vehicles.isNotEmpty()

        override fun test(t: List<Vehicle>): Boolean {
            return hasVehicles(t)
        }

        companion object {
            val instance = VehiclesNotEmptyFilter()
        }
    }

    private class FirstReservationMapper : Function<List<Vehicle>, Optional<Reservation>> {
        /**
         * Takes the first vehicle in list order that has a reservation: [A without, B with r1, C
         * with r2] gives r1, and no reservation gives an empty Optional.
         */
        internal fun firstReservation(vehicles: List<Vehicle>): Optional<Reservation> {
            val reservation = vehicles.firstOrNull { it.reservation != null }?.reservation
            return reservation.toOptional()
        }

        override fun apply(o: List<Vehicle>): Optional<Reservation> {
            return firstReservation(o)
        }

        companion object {
            val instance = FirstReservationMapper()
        }
    }
}
