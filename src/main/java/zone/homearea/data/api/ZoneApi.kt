/*
 * Retrofit endpoint returning the operation areas for a location string as one RxJava response.
 */
package zone.homearea.data.api

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Query

import zone.homearea.data.api.dto.ZoneResponse

interface ZoneApi {
    @GET("geo/legacy/operationareas")
    fun fetchZones(@Query("loc") location: String) : Single<ZoneResponse>
}
