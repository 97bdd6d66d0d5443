/*
 * Retrofit call that fetches the app configuration, localized by the Accept-Language header, as
 * one Single.
 */
package appconfig

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header

internal interface AppConfigService {

    @GET("rental/appdata/v6/external/configurations")
    fun getAppConfig(@Header("Accept-Language") languageCode: String): Single<AppConfigDto>
}
