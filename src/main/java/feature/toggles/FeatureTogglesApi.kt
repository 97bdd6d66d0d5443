package feature.toggles

import fa.w_2
import ue.f_2
import ue.t_2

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
