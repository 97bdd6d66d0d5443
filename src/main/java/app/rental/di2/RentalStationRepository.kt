package app.rental.di2

import app.config.ApiCallLogger
import scopes.Injectable
import feature.altavan.provider.domain.RentalStationService
import feature.altavan.stations.data.RentalPriviVanDto
import provider.stations.data.RentalStationDto
import provider.stations.data.StationCarAvailabilityDto
import io.reactivex.rxjava3.core.Completable as AsyncAction
import io.reactivex.rxjava3.core.Single as AsyncValue

@Injectable
class RentalStationRepository(
    private val rentalStationsApi: RentalStationService,
    private val backend: ApiCallLogger,
) {

    /**
     * The station id is sent as the polygon slug.
     */
    fun getStation(stationId: String): AsyncValue<RentalStationDto> =
        rentalStationsApi.getStationByPolygonSlug(stationId)

    /**
     * Reduces the availability response to its vehiclesAvailable flag.
     */
    fun checkAvailability(stationCarAvailabilityRequest: StationCarAvailabilityDto): AsyncValue<Boolean> =
        rentalStationsApi.postStationAvailability(stationCarAvailabilityRequest)
            .map { it.vehiclesAvailable }

    /**
     * The source hint names the client in logs; only the features list is returned.
     */
    fun getStations(): AsyncValue<List<RentalStationDto>> =
        backend.logSingleHint(rentalStationsApi.getRentalStations(), "RentalStationsApiClient")
            .map { it.features }

    /**
     * Returns the value stored at construction, so every call gets the same AsyncValue instead of
     * a new request.
     */
    fun getUpcomingBookings(): AsyncValue<List<RentalPriviVanDto>> =
        upcomingBookings

    /**
     * Initialized once, when the repository is constructed.
     */
    private val upcomingBookings =
        backend.logSingleTag(rentalStationsApi.getBookings(), "rentalStationsApi.getUpcomingBookings")

    fun cancelBooking(bookingUuid: String): AsyncAction = rentalStationsApi.cancelBooking(bookingUuid)
}
