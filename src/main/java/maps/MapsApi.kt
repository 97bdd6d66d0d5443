package maps

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google's Static Maps API: the image of a map around a point.
 */
interface MapsApi {
    @GET("staticmap")
    fun staticMap(
        @Query("center") center: String,
        @Query("size") size: String,
        @Query("sensor") sensor: Boolean,
    ): Single<ResponseBody>
}
