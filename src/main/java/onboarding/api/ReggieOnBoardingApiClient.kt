/*
 * Loads onboarding steps through the authenticated call wrapper and converts each raw step,
 * keeping its state and order and mapping its name onto ReggieOnBoardingStepName.
 */
package onboarding.api

import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Single
import onboarding.data.ReggieOnBoardingStep
import onboarding.data.ReggieOnBoardingStepName

@javax.inject.Singleton class ReggieOnBoardingApiClient(
    private val api: ReggieOnBoardingApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {

    fun fetchSteps(): Single<List<ReggieOnBoardingStep>> =
        authenticatedCallWrapper.wrapSingle(api.fetchSteps(), tag = "ReggieOnBoardingApiClient.getSteps").map { stepsWrapper ->
            stepsWrapper.steps.map { step ->
                val stepName = step.name
                // The UNKNOWN lookup runs once per step, and if the enum lacked that constant the
                // throw would end the returned Single with an error; an empty step list yields an
                // empty list.
                val noInfo = ReggieOnBoardingStepName.values().firstOrNull { it.name.equals("UNKNOWN") } ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
                ReggieOnBoardingStep(
                    // Names the app does not know fall back to UNKNOWN
                    name = ReggieOnBoardingStepName.values().firstOrNull { stepName != null && it.name.equals(stepName) } ?: noInfo,
                    state = step.state,
                    order = step.order
                )
            }
        }
}
