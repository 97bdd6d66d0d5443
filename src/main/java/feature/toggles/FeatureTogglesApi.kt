package feature.toggles

import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface FeatureTogglesApi {

    /**
     * Relative path, so it resolves against the base URL of whichever Retrofit instance creates
     * this interface.
     */
    @f_2("rental/appdata/v1/external/featuretoggles")
    fun featureToggles(
            @t_2("operatingSystem") operatingSystem: String = "android",
            @t_2("locationId") locationId: String,
            @t_2("appVersion") appVersion: String
    ): w_2<List<String>>
}
