/*
 * Finds charging stations near the user or the rented vehicle, and tracks the station the user has
 * selected. nearbyStations picks one reference location through observeUserOrVehicleLocation,
 * fetches the stations around it and maps each DTO to a ChargingStation with its distance from
 * that point. Selection runs apart from this. selectStation clears selectedStationRelay, loads the
 * station's details and stores them, and getSelectedStation passes on only present values.
 */
package charging.station

import app.vehicle.OfflineRentedVehicleRepository
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.BehaviorRelay
import quariVan.panel.data.SingleChargingStationDto
import quariVan.provider.data.models.chargingStation.ChargingStationDto
import quariVan.provider.data.network.QuariVanApiClient
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import geo.distanceTo
import model.ChargingStation
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import app.charging.ChargingStation as ChargingStationDetails
import userLocation.UserLocationStreams
import java.util.concurrent.TimeUnit

@dagger.Reusable
class NearbyChargingStationsController internal constructor(
    userLocationProvider: UserLocationStreams,
    offlineRentedVehicle: OfflineRentedVehicleRepository,
    quariVanApiClient: QuariVanApiClient,
    timerScheduler: Scheduler
) {

    private val apiClient: QuariVanApiClient = quariVanApiClient

    /**
     * Starts empty, so getSelectedStation emits nothing until a selectStation call succeeds.
     */
    private val selectedStationRelay: BehaviorRelay<Optional<ChargingStationDetails>> =
        BehaviorRelay.createDefault(Optional.empty())

    fun getSelectedStation(): Observable<ChargingStationDetails> = selectedStationRelay.filterPresent()

    /**
     * Deferred, so the location chain is only built when nearbyStations is subscribed.
     */
    private val nearbyLocation: Single<Optional<LatLng>> =
        Single.defer { observeUserOrVehicleLocation(offlineRentedVehicle, userLocationProvider) }

    /**
     * Optional.empty means no reference location was found. A present but empty list means the
     * request failed, timed out or found no stations.
     */
    val nearbyStations: Observable<Optional<List<ChargingStation>>> = nearbyLocation
        .flatMap { (nearbyLocation) ->
            if (nearbyLocation != null) {
                apiClient
                    .getChargingStations(nearbyLocation.latitude, nearbyLocation.longitude)
                    .timeout(3, TimeUnit.SECONDS, timerScheduler)
                    .onErrorReturnItem(emptyList())
                    .map(StationListMapper(this, nearbyLocation))
            } else {
                Single.just(Optional.empty())
            }
        }.toObservable()
        .shareReplay()

    private fun observeUserOrVehicleLocation(
        offlineRentedVehicle: OfflineRentedVehicleRepository,
        userLocationProvider: UserLocationStreams
    ): SingleSource<Optional<LatLng>> {
        // Waits until hasPendingUpdate emits true, then switches to the location source.
        // firstOrError keeps the first picked location, and a stream that ends or fails yields
        // Optional.empty rather than an error.
        return offlineRentedVehicle.hasPendingUpdate()
            .filter(IsTrueFilter)
            .switchMap(UserOrVehicleLocationSource(userLocationProvider, offlineRentedVehicle))
            .firstOrError()
            .onErrorReturnItem(Optional.empty())
    }

    private fun createStationModel(
        dto: ChargingStationDto,
        userOrVehicleLatLng: LatLng
    ): ChargingStation {
        val distance = userOrVehicleLatLng.distanceTo(LatLng(dto.latitude, dto.longitude))
        return with(ChargingStationDto) { dto.toChargingStation(distance) }
    }

    private class UserOrVehicleLocationSource(
        private val userLocationStreams: UserLocationStreams,
        private val offlineRentedVehicle: OfflineRentedVehicleRepository
    ) : Function<Boolean, ObservableSource<Optional<LatLng>>> {
        /**
         * An accurate fix is awaited for at most ACCURATE_LOCATION_TIMEOUT_MS, after which the
         * timeout error becomes one empty Optional so the vehicle's position can still be used.
         * withLatestFrom drops user emissions until the vehicle stream has emitted once.
         */
        override fun apply(isOfflineUpdate: Boolean): ObservableSource<Optional<LatLng>> =
            userLocationStreams.accurateOptionalLatLngWithTimeout2
                .timeout(ACCURATE_LOCATION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .onErrorReturnItem(Optional.empty())
                .withLatestFrom(offlineRentedVehicle.observe().map(VehicleCoordinatesMapper), LatLngPicker)
    }

    // Prefers the user's location and falls back to the rented vehicle's coordinates.
    private object LatLngPicker : BiFunction<Optional<LatLng>, Optional<LatLng>, Optional<LatLng>> {
        override fun apply(
            accurateUserLocation: Optional<LatLng>,
            vehicleLocation: Optional<LatLng>
        ): Optional<LatLng> {
            // Example: an empty user location and a present vehicle location give the vehicle
            // point, and two empty inputs give Optional.empty.
            return (accurateUserLocation.component1() ?: vehicleLocation.component1()).toOptional()
        }
    }

    private object SingleStationMapper : Function<SingleChargingStationDto, ChargingStationDetails> {
        override fun apply(it: SingleChargingStationDto): ChargingStationDetails {
            return with(ChargingStationDetails) { it.fromDto() }
        }
    }

    private class StationListMapper(
        private val controller: NearbyChargingStationsController,
        private val latLng: LatLng
    ) : Function<List<ChargingStationDto>, Optional<List<ChargingStation>>> {

        override fun apply(chargingStations: List<ChargingStationDto>):
            Optional<List<ChargingStation>> {
            return chargingStations.map { controller.createStationModel(it, latLng) }.toOptional()
        }
    }

    private object VehicleCoordinatesMapper : Function<Optional<RentedVehicle>, Optional<LatLng>> {
        override fun apply(vehicle: Optional<RentedVehicle>): Optional<LatLng> {
            return (vehicle.component1()?.coordinates).toOptional()
        }
    }

    private object IsTrueFilter : Predicate<Boolean> {
        override fun test(isTrue: Boolean): Boolean = isTrue
    }

    /**
     * Clearing at subscription hides the previous station while the request runs. On failure the
     * relay stays empty and the Completable errors; on success it completes after storing the new
     * details.
     */
    fun selectStation(chargingStationId: String): Completable {
        return apiClient
            .getChargingStation(chargingStationId)
            .doOnSubscribe { selectedStationRelay.accept(Optional.empty()) }
            .map(SingleStationMapper)
            .flatMapCompletable { Completable.fromAction { selectedStationRelay.accept(it.toOptional()) } }
    }

    private companion object {
        private const val ACCURATE_LOCATION_TIMEOUT_MS = 2000L
    }
}
