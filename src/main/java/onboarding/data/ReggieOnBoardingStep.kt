/*
 * Holds one onboarding step with a typed name, state and order.
 */
package onboarding.data

import androidx.annotation.Keep

@Keep
data class ReggieOnBoardingStep(
    val name: ReggieOnBoardingStepName,
    val state: ReggieOnBoardingStepState,
    val order: Int
)
