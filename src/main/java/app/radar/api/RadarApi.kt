/*
 * Retrofit interface for the radar resources of one token, returning RxJava types. The token is
 * always a path segment. Create and list address the collection, while update and delete also name
 * one radar by uuid.
 */
package app.radar.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import radar.data.api.dto.RadarDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RadarApi {

    /**
     * Replaces the radar at this uuid with the body and emits the server's stored copy.
     */
    @PUT("app/radar/v2/radars/{token}/{uuid}")
    fun updateRadar(
        @Path("token") token: String,
        @Path("uuid") uuid: String,
        @Body radar: RadarDto
    ): Single<RadarDto>

    /**
     * No response body is read; the Completable only signals success or an error.
     */
    @DELETE("app/radar/v2/radars/{token}/{uuid}")
    fun deleteRadar(
        @Path("token") token: String,
        @Path("uuid") uuid: String
    ): Completable

    @GET("app/radar/v2/radars/{token}")
    fun getRadars(
        @Path("token") token: String
    ): Single<List<RadarDto>>

    @POST("app/radar/v2/radars/{token}")
    fun createRadar(
        @Path("token") token: String,
        @Body radar: RadarDto
    ): Single<RadarDto>
}
