/*
 * Turns each step list the interactor emits into a hint for the progress view. Step states become
 * progress bar states in the same order, and the total and completed steps are counted.
 */
package onboarding.hint

import taltevex.step.ProgressBarStep
import onboarding.data.ReggieOnBoardingStep
import onboarding.data.ReggieOnBoardingStepState
import onboarding.reggie.ReggieOnboardingInteractor
import scopes.InjectableMarker

@InjectableMarker
class OnboardingHintViewModel(reggieInteractor: ReggieOnboardingInteractor) {

    val state = reggieInteractor.steps.map { steps ->
        val stepStates = steps.toStepStates()
        val stepsCount = steps.size.toInt()
        // Example: four steps with two COMPLETED and one IN_VALIDATION give completed 2 and
        // stepsCount 4.
        val completed = steps.count { it.state == ReggieOnBoardingStepState.COMPLETED }
        ReggieOnBoardingHint(stepStates, stepsCount, completed)
    }

    private fun List<ReggieOnBoardingStep>.toStepStates(): List<ProgressBarStep.StepState> {
        return map { step ->
            when (step.state) {
                ReggieOnBoardingStepState.COMPLETED -> ProgressBarStep.StepState.Complete
                ReggieOnBoardingStepState.NOT_COMPLETED -> ProgressBarStep.StepState.Incomplete
                ReggieOnBoardingStepState.IN_VALIDATION -> ProgressBarStep.StepState.Pending
                ReggieOnBoardingStepState.ERROR -> ProgressBarStep.StepState.Error
            }
        }
    }
}
