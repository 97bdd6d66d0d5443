/*
 * Carries per-step bar states plus total and completed step counts for display.
 */
package onboarding.hint

import taltevex.step.ProgressBarStep

data class ReggieOnBoardingHint(
    val steps: List<ProgressBarStep.StepState>,
    val stepsCount: Int,
    val completedStepsCount: Int
)
