/*
 * Wraps a list of steps whose names are still raw strings.
 */
package onboarding.data

import androidx.annotation.Keep

@Keep
data class ReggieOnBoardingSteps(
    val steps: List<ReggieOnBoardingStepDto>
)
