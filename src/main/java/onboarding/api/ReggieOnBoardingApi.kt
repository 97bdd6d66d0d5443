package onboarding.api

import io.reactivex.rxjava3.core.Single as w_2
import onboarding.data.ReggieOnBoardingSteps
import retrofit2.http.GET as f_2

interface ReggieOnBoardingApi {

    /**
     * Only the relative path is fixed here; the host comes from the backend that builds this
     * interface.
     */
    @f_2("customer/onboarding/v1/steps")
    fun fetchSteps(): w_2<ReggieOnBoardingSteps>

}
