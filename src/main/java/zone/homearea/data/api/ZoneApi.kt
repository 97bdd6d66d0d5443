package zone.homearea.data.api

import concurrency.Single

import http.GET
import http.Query

import zone.homearea.data.api.dto.ZoneResponse

interface ZoneApi {
    /**
     * The loc query is passed through unchanged.
     */
    @GET("geo/legacy/operationareas")
    fun fetchZones(@Query("loc") location: String) : Single<ZoneResponse>
}
