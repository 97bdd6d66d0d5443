/*
 * Declares the Retrofit endpoints of the customer digital-charging API as relative paths resolved
 * against the Retrofit base URL. Each method returns an RxJava 3 type, which requires a matching
 * call adapter on that Retrofit instance. Session calls are POSTs: refresh returns a status body,
 * while start and end return Completable, so any success body is discarded.
 */
package quariVan.provider.data.network

import quariVan.panel.data.SingleChargingStationDto
import quariVan.provider.data.models.chargingStation.ChargingStationDto
import quariVan.provider.data.models.getSession.GetSessionStatusDTO
import quariVan.provider.data.models.startSession.StartSessionBodyDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body as Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface QuariVanService {
    @POST("rental/digital-charging/v1/customer/sessions/refresh")
    fun refreshSession(): Single<GetSessionStatusDTO>

    @POST("rental/digital-charging/v1/customer/sessions/end")
    fun endSession(): Completable

    @POST("rental/digital-charging/v1/customer/sessions/start")
    fun startSession(@Body requestBody: StartSessionBodyDTO): Completable

    /**
     * Query parameters are appended in declaration order, for example
     * ?longitude=13.4&latitude=52.5.
     */
    @GET("rental/digital-charging/v1/customer/stations")
    fun getChargingStations(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
    ): Single<List<ChargingStationDto>>

    /**
     * Retrofit URL-encodes stationId into the path segment, because encoded = true is not set.
     */
    @GET("rental/digital-charging/v1/customer/stations/{stationId}")
    fun getChargingStation(@Path("stationId") stationId: String): Single<SingleChargingStationDto>
}
