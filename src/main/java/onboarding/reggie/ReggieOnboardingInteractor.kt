package onboarding.reggie

import javax.inject.Singleton as Provides
import io.reactivex.rxjava3.core.Observable as o_2
import onboarding.data.ReggieOnBoardingStep
import onboarding.data.ReggieOnBoardingStepName
import onboarding.data.ReggieOnBoardingStepState
import onboarding.storage.ReggieOnboardingSuccessStorage

@Provides
class ReggieOnboardingInteractor(
  provider: OnBoardingStepsViewModel,
  private val successMessageRepository: ReggieOnboardingSuccessStorage
) {

  /**
   * Built lazily from the lifecycle source; steps and completion are observed separately.
   */
  val steps: o_2<List<ReggieOnBoardingStep>> = o_2.defer { loadSteps(provider) }

  val completed: o_2<Boolean> = o_2.defer { loadCompleted(provider) }

  private fun loadSteps(provider: OnBoardingStepsViewModel): o_2<List<ReggieOnBoardingStep>> =
          provider
            .steps
            .map { (steps) ->
              // An unfinished first step flags the success message for later display.
              if (!steps.isNullOrEmpty()) {
                // Any non-empty list whose first step is not completed sets the success flag, on
                // every emission, not just once.
                if (steps.firstOrNull()?.state != ReggieOnBoardingStepState.COMPLETED) {
                  successMessageRepository.put(true)
                }
                steps
              } else {
                // Null or empty step lists are normalised to an empty list so downstream never
                // sees null.
                emptyList()
              }
            }

  private fun loadCompleted(provider: OnBoardingStepsViewModel): o_2<Boolean> = provider.hasPendingSteps()

  /**
   * False when the named step is absent as well as when it is not completed.
   */
  fun observeStepCompleted(step: ReggieOnBoardingStepName): o_2<Boolean> =
          steps.map {
            it.firstOrNull { it.name == step }?.state == ReggieOnBoardingStepState.COMPLETED
          }
}
