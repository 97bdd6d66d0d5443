package feature.toggles

import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface WhitelistApi {

    /**
     * Same query shape as the feature toggles call; operatingSystem defaults to "android" when
     * omitted.
     */
    @f_2("rental/appdata/v1/customer/whitelisting")
    fun whitelistedFeatures(
            @t_2("operatingSystem") operatingSystem: String = "android",
            @t_2("locationId") locationId: String,
            @t_2("appVersion") appVersion: String
    ): w_2<List<String>>
}
