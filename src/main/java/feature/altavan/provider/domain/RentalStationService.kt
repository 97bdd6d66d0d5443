package feature.altavan.provider.domain

import io.reactivex.rxjava3.core.Single as w_2
import feature.altavan.stations.data.RentalPriviVanDto
import provider.stations.data.RentalStationDto
import provider.stations.data.RentalStationResponseDto
import provider.stations.data.StationAvailabilityResponseDto
import provider.stations.data.StationCarAvailabilityDto
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2

/**
 * Paths are relative, so they resolve against the base URL of the client that creates this
 * service.
 */
interface RentalStationService {
    @f_2("rental/stationservice/external/station/{polygonSlug}")
    fun getStationByPolygonSlug(@s_2("polygonSlug") polygonSlug: String): w_2<RentalStationDto>

    @f_2("rental/stationservice/customer/station")
    fun getRentalStations(): w_2<RentalStationResponseDto>

    /**
     * The trailing slash is part of the path and is sent as written.
     */
    @f_2("rental/stationservice/customer/booking/")
    fun getBookings(): w_2<List<RentalPriviVanDto>>

    @o_2("rental/stationservice/customer/station/availability")
    fun postStationAvailability(@a_2 stationCarAvailabilityDto: StationCarAvailabilityDto): w_2<StationAvailabilityResponseDto>

    /**
     * The booking id fills the path segment; the result signals only completion or failure and
     * carries no body.
     */
    @p_2("rental/stationservice/customer/booking/{bookingUuid}/cancel")
    fun cancelBooking(@s_2("bookingUuid") bookingUuid: String): io.reactivex.rxjava3.core.Completable
}
