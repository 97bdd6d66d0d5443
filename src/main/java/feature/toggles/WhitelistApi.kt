/*
 * Retrofit GET for the whitelisted feature names, with the same query parameters and string-list
 * response as the feature-toggle endpoint.
 */
package feature.toggles

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface WhitelistApi {

    @GET("rental/appdata/v1/customer/whitelisting")
    fun whitelistedFeatures(
            @Query("operatingSystem") operatingSystem: String = "android",
            @Query("locationId") locationId: String,
            @Query("appVersion") appVersion: String
    ): Single<List<String>>
}
