/*
 * Turns station DTOs from RentalStationRepository into RentalStation models for a location.
 * getStationsForLocation converts one fetched list for a caller-given location.
 * currentCityRentalStations fetches stations once and then emits a newly converted list whenever
 * the current location or the rental feature toggle changes. Conversion keeps only stations whose
 * location matches one of the location's aliases.
 */
package feature.altavan.provider.domain

import app.location2.CurrentLocationSource
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import feature.config.FeatureToggles
import io.reactivex.rxjava3.functions.BiFunction
import model.Location
import provider.stations.data.RentalStation
import provider.stations.data.RentalStationDto
import provider.stations.data.StationCarAvailabilityDto
import app.rental.di2.RentalStationRepository
import rx.extensions.replayLatest
import toggle.data.Feature

@javax.inject.Singleton
class RentalStationProvider(
        private val currentCity: CurrentLocationSource,
        private val rentalStationsApi: RentalStationRepository,
        private val currentCityFeatureTogglesProvider: FeatureToggles
) {
    /**
     * Each call issues a new getStations request; nothing is cached or shared between callers.
     */
    fun getStationsForLocation(location: Location) = rentalStationsApi.getStations()
            .map{
                convert(it, location)
            }

    /**
     * The lazy delegate builds this chain on first access only, so every later read of
     * currentCityRentalStations returns the same Observable instead of a new request.
     */
    private val sharedCurrentCityRentalStationsObservable by lazy{
        rentalStationsApi.getStations().flatMapObservable{
            stationsWhenRentalEnabled(it)
        }.replayLatest()
    }

    val currentCityRentalStations: Observable<List<RentalStation>>
        get() {
            return sharedCurrentCityRentalStationsObservable
        }

    fun checkStationCarAvailability(stationCarAvailabilityRequest: StationCarAvailabilityDto): Single<Boolean> {
        return rentalStationsApi.checkAvailability(stationCarAvailabilityRequest);
    }

    private fun stationsWhenRentalEnabled(stationsDto: List<RentalStationDto>): Observable<List<RentalStation>> {
        // distinctUntilChanged drops repeated true/false values, so feature-set updates that leave
        // RENTAL_STATIONS unchanged do not trigger a new conversion.
        val hasRentalFeature = currentCityFeatureTogglesProvider.enabledFeatures
                .map{ it.contains(Feature.RENTAL_STATIONS) }
                .distinctUntilChanged()
        // combineLatest waits until both location and toggle have emitted once, then recomputes on
        // each change of either; the trailing distinctUntilChanged suppresses lists equal to the
        // previous one.
        return Observable.combineLatest(
                currentCity.observeLastLocation(),
                hasRentalFeature,
                BiFunction { optionalLoc, hasRental ->
                    val location = optionalLoc.component1()
                    // Example: a known location with the toggle off yields an empty list, so
                    // subscribers see no stations rather than a stale list.
                    if (location != null && hasRental) {
                        convert(stationsDto, location)
                    } else {
                        listOf<RentalStation>()
                    }
                }).distinctUntilChanged()
    }

    private companion object {
        private fun convert(stations: List<RentalStationDto>, location: Location): List<RentalStation> {
            // Merging the aliases with the default alias into a set removes duplicates and gives
            // constant-time lookups in the filter below.
            val possibleAliases = (location.locationAliases + location.defaultLocationAlias).toSet()
            // only stations whose location matches one of the location's aliases
            return stations.asSequence()
                    .filter{ possibleAliases.contains(it.properties.location) }
                    .map{
                        // coordinates[1] is taken as latitude and coordinates[0] as longitude;
                        // locationId and country come from the matched location, not from the DTO.
                        RentalStation(
                                id = it.id,
                                name = it.properties.name,
                                location = it.properties.location,
                                locationDetails = it.properties.details,
                                address = it.properties.address,
                                latLng = LatLng(it.geometry.coordinates[1].toDouble(), it.geometry.coordinates[0].toDouble()),
                                locationId = location.id,
                                minimumBookingIntervalInMinutes = it.properties.minimumBookingIntervalInMinutes,
                                companyId = it.properties.companyId,
                                country = location.country
                        )
                    }.toList()
        }
    }
}
