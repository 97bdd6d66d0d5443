/*
 * Combines the station list with the current reserved vehicle and emits station-based prebooking
 * data. It emits empty when there is no reservation or the reservation is not StationBased. The
 * vehicle's stationId is matched against station ids to pick a name for the station. The result is
 * deduplicated and then seeded with an empty value.
 */
package reservation.prebooked

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Singleton
import prebooking3.StationPrebookedReservationData
import provider.stations.data.RentalStation
import reservation.model.ReservedVehicle
import reservation.model.SpecialReservation
import reservation2.ReservationRepository2
import roles.stationbased.RentalStationRepository
import rx.model.Optional
import rx.model.toOptional

@Singleton
class StationPrebookedReservationDataProvider(
    rentalStationsProvider: RentalStationRepository,
    reservationRepository: ReservationRepository2
) {

    val updates: Observable<Optional<StationPrebookedReservationData>>

    init {
        val source = Observable.combineLatest(
            rentalStationsProvider.observeStations(),
            reservationRepository.observableGet(),
            StationPrebookedMatcher
        ).distinctUntilChanged()

        // startWithItem comes after distinctUntilChanged, so each subscriber gets the seeded empty
        // at once, even before either source emits. The seed is not compared with the values that
        // follow it.
        this.updates = source.startWithItem(Optional.empty())
    }

    private object StationPrebookedMatcher : BiFunction<List<@JvmSuppressWildcards RentalStation>, Optional<ReservedVehicle>, Optional<StationPrebookedReservationData>> {

        override fun apply(t1: List<@JvmSuppressWildcards RentalStation>, t2: Optional<ReservedVehicle>): Optional<StationPrebookedReservationData> {
            val stations = t1
            val reservedVehicle = t2.value

            return when (val reservation = reservedVehicle?.reservation?.specialReservation) {
                is SpecialReservation.StationBased -> {
                    val vehicle = reservedVehicle!!.vehicle
                    // When no station has a matching id, station and therefore stationName are
                    // null.
                    val station = stations.firstOrNull { it.id == vehicle.stationId }
                    // addressText is preferred, and displayName is used only when addressText is
                    // null.
                    val stationName = station?.let { s -> s.addressText?.let { return@let it } ?: s.displayName }
                    val expiresAt = reservation.expiresAt

                    StationPrebookedReservationData(vehicle, stationName, expiresAt).toOptional()
                }
                else -> Optional.empty()
            }
        }
    }

}
