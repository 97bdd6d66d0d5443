package quariVan.provider.data.network

import quariVan.panel.data.SingleChargingStationDto
import quariVan.provider.data.models.chargingStation.ChargingStationDto
import quariVan.provider.data.models.getSession.GetSessionStatusDTO
import quariVan.provider.data.models.startSession.StartSessionBodyDTO
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.Body as Body
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Paths are relative, so they resolve against the base URL of the injected Retrofit instance.
 */
internal interface QuariVanService {
    @o_2("rental/digital-charging/v1/customer/sessions/refresh")
    fun refreshSession(): w_2<GetSessionStatusDTO>

    /**
     * End and start return fa.a_2 rather than a typed body, so the client supplies the Success
     * value itself.
     */
    @o_2("rental/digital-charging/v1/customer/sessions/end")
    fun endSession(): a_2

    @o_2("rental/digital-charging/v1/customer/sessions/start")
    fun startSession(@Body requestBody: StartSessionBodyDTO): a_2

    /**
     * Latitude and longitude are sent as query parameters named exactly "longitude" and
     * "latitude".
     */
    @f_2("rental/digital-charging/v1/customer/stations")
    fun getChargingStations(
        @t_2("longitude") longitude: Double,
        @t_2("latitude") latitude: Double,
    ): w_2<List<ChargingStationDto>>

    /**
     * stationId fills the {stationId} path segment. The name in the path and in the annotation
     * must stay identical.
     */
    @f_2("rental/digital-charging/v1/customer/stations/{stationId}")
    fun getChargingStation(@s_2("stationId") stationId: String): w_2<SingleChargingStationDto>
}
