/*
 * Supplies the rental stations of the current city and checks vehicle availability. The station
 * stream is built from the API response: its features go to buildStations. buildStations pairs the
 * current city with a flag that is true when Feature.RENTAL_STATIONS is present, and calls
 * filterStations for the pair. filterStations passes the DTOs to the companion's toRentalStations
 * only when a city is known and the flag is set.
 */
package com.prironia.provider.stations.domain

import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.featuretoggle.FeatureTogglesProvider
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.rx.shareReplay
import sysalio.velbetia.sdk.stationsapi.RentalStationsApi
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.provider.stations.data.RentalStation
import com.prironia.provider.stations.data.RentalStationDto
import com.prironia.provider.stations.data.RentalStationResponseDto
import com.prironia.provider.stations.data.StationAvailabilityResponseDto
import com.prironia.provider.stations.data.StationCarAvailabilityDto
import com.prironia.rx.model.Optional
import com.prironia.toggle.data.Feature

class RentalStationProvider(
    private val featureTogglesProvider: FeatureTogglesProvider,
    private val currentCityProvider: CurrentCityProvider,
    private val rentalStationsApi: RentalStationsApi
) {
    val stations: n<List<RentalStation>> get() = sharedCurrentCityStations

    /**
     * Because of by lazy, this is created on the first read of stations, and every later read
     * returns the same instance.
     */
    private val sharedCurrentCityStations by lazy {
        rentalStationsApi
            .stations()
            .M(2)
            .L(RentalStationResponseDto(emptyList()))
            .y { buildStations(it.features) }
            .shareReplay()
    }

    private fun buildStations(stationsDto: List<RentalStationDto>) =
        n.n(currentCityProvider.observeCurrentCity(), featureTogglesProvider.observeFeatures().E0(::isRentalStationsFeatureEnabled).L()) { optional, rentalStationsEnabled ->
            filterStations(stationsDto, optional, rentalStationsEnabled)
        }.L()

    private fun isRentalStationsFeatureEnabled(it: kotlin.collections.List<Feature>) =
        Feature.RENTAL_STATIONS in it

    /**
     * If the city is known but the feature is off, or the feature is on but no city is known, the
     * result is an empty list rather than an error.
     */
    private fun filterStations(stationsDto: List<RentalStationDto>, optional: Optional<Location>, rentalStationsEnabled: Boolean): List<RentalStation> {
        val location = optional.value
        return when {
            location != null && rentalStationsEnabled -> toRentalStations(stationsDto, location)
            else -> emptyList()
        }
    }

    /**
     * Sends the DTO to the API and reduces the response to its vehiclesAvailable flag.
     */
    fun checkVehicleAvailability(stationCarAvailabilityDto: StationCarAvailabilityDto): v<Boolean> =
        rentalStationsApi.checkVehicleAvailability(stationCarAvailabilityDto).D(::isVehiclesAvailable)

    private fun isVehiclesAvailable(dto: StationAvailabilityResponseDto) =
        dto.vehiclesAvailable

    private companion object RentalStationMapper {
        private fun toRentalStations(rentalStationsDtos: List<RentalStationDto>, location: Location): List<RentalStation> {
            // A DTO belongs to the city when its properties.location matches, with exact case, one
            // of the city's aliases or its default alias. Duplicate aliases collapse in the set.
            val aliases = (location.locationAliases + location.defaultLocationAlias).toSet()
            return rentalStationsDtos.filter { it.properties.location in aliases }.map {
                // Each DTO must carry at least two coordinates, and [13.4, 52.5] becomes
                // LatLng(52.5, 13.4). locationId is set to the city's id, which
                // ClosestRentalStationProvider compares with city.id.
                RentalStation(
                    id = it.id,
                    name = it.properties.name,
                    address = it.properties.address,
                    station = it.properties.location,
                    details = it.properties.details,
                    // coordinates are stored as [longitude, latitude]
                    latLng = LatLng(
                        it.geometry.coordinates[1],
                        it.geometry.coordinates[0]
                    ),
                    locationId = location.id
                )
            }
        }
    }
}
