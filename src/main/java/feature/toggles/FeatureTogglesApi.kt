/*
 * Retrofit GET for the feature-toggle names: locationId and appVersion go out as query strings,
 * operatingSystem defaults to android, and the body decodes into a list of strings.
 */
package feature.toggles

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface FeatureTogglesApi {

    @GET("rental/appdata/v1/external/featuretoggles")
    fun featureToggles(
            @Query("operatingSystem") operatingSystem: String = "android",
            @Query("locationId") locationId: String,
            @Query("appVersion") appVersion: String
    ): Single<List<String>>
}
