/*
 * The four states a step can have; the hint view model maps each.
 */
package onboarding.data

import androidx.annotation.Keep

@Keep
enum class ReggieOnBoardingStepState {
    COMPLETED,
    NOT_COMPLETED,
    IN_VALIDATION,
    ERROR
}
