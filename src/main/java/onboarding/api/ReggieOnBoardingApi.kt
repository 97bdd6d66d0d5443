/*
 * Declares the Retrofit endpoint that loads the customer's onboarding steps as a Single.
 */
package onboarding.api

import io.reactivex.rxjava3.core.Single
import onboarding.data.ReggieOnBoardingSteps
import retrofit2.http.GET

interface ReggieOnBoardingApi {

    @GET("customer/onboarding/v1/steps")
    fun fetchSteps(): Single<ReggieOnBoardingSteps>

}
