package feature.toggles

import fa.w_2
import ue.f_2
import ue.t_2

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
