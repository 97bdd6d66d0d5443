/*
 * Wraps an OnBoardingStepsViewModel: steps relays its step list, turning a null or empty list into
 * an empty one and writing true to success storage when the first step is not completed; completed
 * relays hasPendingSteps unchanged; observeStepCompleted reads one named step out of steps.
 */
package onboarding.reggie

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import onboarding.data.ReggieOnBoardingStep
import onboarding.data.ReggieOnBoardingStepName
import onboarding.data.ReggieOnBoardingStepState
import onboarding.storage.ReggieOnboardingSuccessStorage

@Singleton
class ReggieOnboardingInteractor(
  provider: OnBoardingStepsViewModel,
  private val successMessageRepository: ReggieOnboardingSuccessStorage
) {

  /**
   * Deferred, so loadSteps runs, and its storage write can fire, once for each subscriber rather
   * than once in total.
   */
  val steps: Observable<List<ReggieOnBoardingStep>> = Observable.defer { loadSteps(provider) }

  val completed: Observable<Boolean> = Observable.defer { loadCompleted(provider) }

  private fun loadSteps(provider: OnBoardingStepsViewModel): Observable<List<ReggieOnBoardingStep>> =
          provider
            .steps
            .map { (steps) ->
              // An unfinished first step flags the success message for later display.
              if (!steps.isNullOrEmpty()) {
                if (steps.firstOrNull()?.state != ReggieOnBoardingStepState.COMPLETED) {
                  successMessageRepository.put(true)
                }
                steps
              } else {
                emptyList()
              }
            }

  private fun loadCompleted(provider: OnBoardingStepsViewModel): Observable<Boolean> = provider.hasPendingSteps()

  fun observeStepCompleted(step: ReggieOnBoardingStepName): Observable<Boolean> =
          steps.map {
            // A name with no matching step gives false, since null never equals COMPLETED.
            it.firstOrNull { it.name == step }?.state == ReggieOnBoardingStepState.COMPLETED
          }
}
