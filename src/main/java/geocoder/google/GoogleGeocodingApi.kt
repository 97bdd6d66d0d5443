/*
 * Retrofit declaration of two geocode/json calls: a reverse lookup by a latlng query string, and a
 * forward lookup by address text with a language locale. Both emit the raw response wrapper once
 * as a Single.
 */
package geocoder.google

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Single
import geocoder.google.pojo.GoogleGeocodingDtosWrapper
import java.util.Locale
import retrofit2.http.GET
import retrofit2.http.Query

internal interface GoogleGeocodingApi {

    @GET("geocode/json")
    fun getAddress(
        @Query("latlng") latlng: String
    ): Single<GoogleGeocodingDtosWrapper>

    @GET("geocode/json")
    fun getSuggestions(
        @Query("address") address: String,
        @Query("language") locale: Locale
    ): Single<GoogleGeocodingDtosWrapper>

    companion object {
        @SuppressLint("MissingDoc")
        const val GOOGLE_ROUTE_MODE = "walking"
    }
}
