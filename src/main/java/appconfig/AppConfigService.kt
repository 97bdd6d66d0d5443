package appconfig

import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET
import retrofit2.http.Header

internal interface AppConfigService {

    @GET("rental/appdata/v6/external/configurations")
    fun getAppConfig(@Header("Accept-Language") languageCode: String): w_2<AppConfigDto>
}
