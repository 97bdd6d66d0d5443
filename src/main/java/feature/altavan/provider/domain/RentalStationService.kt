/*
 * Retrofit interface for the rental station HTTP endpoints; each method returns an RxJava Single
 * or Completable, so no request is sent until it is subscribed to.
 */
package feature.altavan.provider.domain

import io.reactivex.rxjava3.core.Single
import feature.altavan.stations.data.RentalPriviVanDto
import provider.stations.data.RentalStationDto
import provider.stations.data.RentalStationResponseDto
import provider.stations.data.StationAvailabilityResponseDto
import provider.stations.data.StationCarAvailabilityDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RentalStationService {
    /**
     * Retrofit substitutes polygonSlug into the path, URL-encoding it by default.
     */
    @GET("rental/stationservice/external/station/{polygonSlug}")
    fun getStationByPolygonSlug(@Path("polygonSlug") polygonSlug: String): Single<RentalStationDto>

    @GET("rental/stationservice/customer/station")
    fun getRentalStations(): Single<RentalStationResponseDto>

    @GET("rental/stationservice/customer/booking/")
    fun getBookings(): Single<List<RentalPriviVanDto>>

    /**
     * The request object is serialized as the JSON body.
     */
    @POST("rental/stationservice/customer/station/availability")
    fun postStationAvailability(@Body stationCarAvailabilityDto: StationCarAvailabilityDto): Single<StationAvailabilityResponseDto>

    /**
     * Completable reports only success or failure.
     */
    @PUT("rental/stationservice/customer/booking/{bookingUuid}/cancel")
    fun cancelBooking(@Path("bookingUuid") bookingUuid: String): io.reactivex.rxjava3.core.Completable
}
