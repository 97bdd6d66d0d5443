/*
 * Declares a single Retrofit GET call that returns the parking lots for one location as a Single.
 */
package provider.daltemex.data

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface DaltemexApi {

    @GET("geo/legacy/parkinglots/{location}")
    fun listParkspots(
        @Path("location") location: String
    ): Single<List<DaltemexDto>>
}
