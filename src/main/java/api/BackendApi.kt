package api

import analytics.bat.BatmanDtoWrapper
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's analytics endpoint that the BAT client sends drunk-driving events to, one event a
 * request.
 */
interface BackendApi {
    @POST("dataproducts/drunkdriving")
    fun track(@Body events: BatmanDtoWrapper): Completable
}
