package charging.station

import app.vehicle.OfflineRentedVehicleRepository
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.BehaviorRelay
import quariVan.panel.data.SingleChargingStationDto
import quariVan.provider.data.models.chargingStation.ChargingStationDto
import quariVan.provider.data.network.QuariVanApiClient
import fa.A_2
import fa.a_2
import fa.o_2
import fa.s_2
import fa.v_2
import fa.w_2
import ga.b_2
import ga.l_2
import ga.n_2
import geo.distanceTo
import model.ChargingStation
import rental.data.RentedVehicle
import rx.extensions.filterPresent
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import station.ChargingStationDetails
import userLocation.UserLocationStreams
import java.util.concurrent.TimeUnit

@p8.a_2
class NearbyChargingStationsController(
    userLocationProvider: UserLocationStreams,
    offlineRentedVehicle: OfflineRentedVehicleRepository,
    quariVanApiClient: QuariVanApiClient,
    timerScheduler: v_2
) {

    private val apiClient: QuariVanApiClient = quariVanApiClient

    /**
     * Starts empty, so getSelectedStation emits nothing until a station has been loaded.
     */
    private val selectedStationRelay: BehaviorRelay<Optional<ChargingStationDetails>> =
        BehaviorRelay.createDefault(Optional.empty())

    /**
     * Empty values are filtered out, so clearing the relay is invisible here and subscribers keep
     * the last station until a new one arrives.
     */
    fun getSelectedStation(): o_2<ChargingStationDetails> = selectedStationRelay.filterPresent()

    private val nearbyLocation: w_2<Optional<LatLng>> =
        w_2.k { observeUserOrVehicleLocation(offlineRentedVehicle, userLocationProvider) }

    /**
     * When no location is known, this emits empty instead of querying the API. The result is
     * shared and replayed, so late subscribers get the latest list without triggering another
     * request.
     */
    val nearbyStations: o_2<Optional<List<ChargingStation>>> = nearbyLocation
        .x { (nearbyLocation) ->
            if (nearbyLocation != null) {
                // Distances are measured from the same location that was sent with the query, so
                // the list and its distances always match.
                apiClient
                    .getChargingStations(nearbyLocation.latitude, nearbyLocation.longitude)
                    .Y(3, TimeUnit.SECONDS, timerScheduler)
                    .P(emptyList())
                    .F(StationListMapper(this, nearbyLocation))
            } else {
                w_2.E(Optional.empty())
            }
        }.e0()
        .shareReplay()

    private fun observeUserOrVehicleLocation(
        offlineRentedVehicle: OfflineRentedVehicleRepository,
        userLocationProvider: UserLocationStreams
    ): A_2<Optional<LatLng>> {
        // The location lookup starts only once the vehicle repository reports a pending update;
        // IsTrueFilter drops every false value.
        return offlineRentedVehicle.hasPendingUpdate()
            .e0(IsTrueFilter)
            .A1(UserOrVehicleLocationSource(userLocationProvider, offlineRentedVehicle))
            .h0()
            .P(Optional.empty())
    }

    private fun createStationModel(
        dto: ChargingStationDto,
        userOrVehicleLatLng: LatLng
    ): ChargingStation {
        val distance = userOrVehicleLatLng.distanceTo(LatLng(dto.latitude, dto.longitude))
        return ChargingStationDto.toChargingStation(dto, distance)
    }

    /**
     * The accurate user location is bounded by ACCURATE_LOCATION_TIMEOUT_MS and paired with the
     * vehicle's coordinates; LatLngPicker then decides which one wins.
     */
    private class UserOrVehicleLocationSource(
        private val userLocationStreams: UserLocationStreams,
        private val offlineRentedVehicle: OfflineRentedVehicleRepository
    ) : l_2<Boolean, s_2<Optional<LatLng>>> {
        override fun apply(isOfflineUpdate: Boolean): s_2<Optional<LatLng>> =
            userLocationStreams.getAccurateOptionalLatLngWithTimeout()
                .O1(ACCURATE_LOCATION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .W0(Optional.empty())
                .c2(offlineRentedVehicle.observe().H0(VehicleCoordinatesMapper), LatLngPicker)
    }

    // Prefers the user's location and falls back to the rented vehicle's coordinates.
    private object LatLngPicker : b_2<Optional<LatLng>, Optional<LatLng>, Optional<LatLng>> {
        override fun apply(
            accurateUserLocation: Optional<LatLng>,
            vehicleLocation: Optional<LatLng>
        ): Optional<LatLng> {
            // For example, a missing user location with known vehicle coordinates gives the
            // vehicle coordinates, and if both are missing the result is empty.
            return (accurateUserLocation.component1() ?: vehicleLocation.component1()).toOptional()
        }
    }

    private object SingleStationMapper : l_2<SingleChargingStationDto, ChargingStationDetails> {
        override fun apply(it: SingleChargingStationDto): ChargingStationDetails {
            return ChargingStationDetails.factory.fromDto(it)
        }
    }

    private class StationListMapper(
        private val controller: NearbyChargingStationsController,
        private val latLng: LatLng
    ) : l_2<List<ChargingStationDto>, Optional<List<ChargingStation>>> {

        override fun apply(chargingStations: List<ChargingStationDto>):
            Optional<List<ChargingStation>> {
            return chargingStations.map { controller.createStationModel(it, latLng) }.toOptional()
        }
    }

    private object VehicleCoordinatesMapper : l_2<Optional<RentedVehicle>, Optional<LatLng>> {
        override fun apply(vehicle: Optional<RentedVehicle>): Optional<LatLng> {
            // A missing vehicle, or one without coordinates, maps to empty rather than failing.
            return (vehicle.component1()?.coordinates).toOptional()
        }
    }

    private object IsTrueFilter : n_2<Boolean> {
        override fun test(isTrue: Boolean): Boolean = isTrue
    }

    /**
     * Resets the selection to empty before storing the newly fetched station. Because
     * getSelectedStation filters empties, that reset is silent to its subscribers.
     */
    fun selectStation(chargingStationId: String): a_2 {
        return apiClient
            .getChargingStation(chargingStationId)
            .s { selectedStationRelay.accept(Optional.empty()) }
            .F(SingleStationMapper)
            .y { a_2.x { selectedStationRelay.accept(it.toOptional()) } }
    }

    private companion object {
        /**
         * 2000 ms, which is 2 seconds.
         */
        private const val ACCURATE_LOCATION_TIMEOUT_MS = 2000L
    }
}
