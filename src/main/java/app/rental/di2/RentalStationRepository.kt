/*
 * Wraps RentalStationService calls for stations, availability and bookings, and reshapes the
 * responses into the values callers need. The station list and upcoming bookings pass through
 * ApiCallLogger under a name string, while the other calls go directly to the service.
 */
package app.rental.di2

import app.config.ApiCallLogger
import scopes.Injectable
import feature.altavan.provider.domain.RentalStationService
import feature.altavan.stations.data.RentalPriviVanDto
import provider.stations.data.RentalStationDto
import provider.stations.data.StationCarAvailabilityDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Injectable
class RentalStationRepository(
    private val rentalStationsApi: RentalStationService,
    private val backend: ApiCallLogger,
) {

    fun getStation(stationId: String): Single<RentalStationDto> =
        rentalStationsApi.getStationByPolygonSlug(stationId)

    /**
     * Keeps only the vehiclesAvailable flag from the response.
     */
    fun checkAvailability(stationCarAvailabilityRequest: StationCarAvailabilityDto): Single<Boolean> =
        rentalStationsApi.postStationAvailability(stationCarAvailabilityRequest)
            .map { it.vehiclesAvailable }

    /**
     * Unwraps the features list from the logged response, so an empty features list comes back as
     * an empty list.
     */
    fun getStations(): Single<List<RentalStationDto>> =
        backend.logSingleHint(rentalStationsApi.getRentalStations(), "RentalStationsApiClient")
            .map { it.features }

    /**
     * Returns the value stored at construction, so every call gets the same Single instead of
     * a new request.
     */
    fun getUpcomingBookings(): Single<List<RentalPriviVanDto>> =
        upcomingBookings

    /**
     * Set while the repository is constructed, so getBookings() and logSingleTag run once per
     * instance before any caller asks for bookings.
     */
    private val upcomingBookings =
        backend.logSingleTag(rentalStationsApi.getBookings(), "rentalStationsApi.getUpcomingBookings")

    fun cancelBooking(bookingUuid: String): Completable = rentalStationsApi.cancelBooking(bookingUuid)
}
