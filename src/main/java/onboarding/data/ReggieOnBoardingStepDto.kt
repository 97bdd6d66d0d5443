/*
 * Same fields as a step, but the name stays a raw string.
 */
package onboarding.data

data class ReggieOnBoardingStepDto(
    val name: String,
    val state: ReggieOnBoardingStepState,
    val order: Int
)
