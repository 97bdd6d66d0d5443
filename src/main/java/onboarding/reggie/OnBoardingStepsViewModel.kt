/*
 * Exposes the onboarding steps as one stream that joins the stored copy with a fresh network
 * fetch, and works out whether steps remain. Each successful fetch is written to the repository,
 * which cachedSteps reads. The private function objects convert between the stored array, the list
 * and the Optional wrapper.
 */
package onboarding.reggie

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import onboarding.api.ReggieOnBoardingApiClient
import onboarding.data.ReggieOnBoardingStep
import onboarding.data.ReggieOnBoardingStepState
import onboarding.storage.ReggieOnboardingStepsStorage
import rx.extensions.mergeWithInitialObservable
import rx.extensions.replayLatest
import rx.model.Optional
import rx.model.toOptional

@Singleton
class OnBoardingStepsViewModel(
  private val api: Lazy<ReggieOnBoardingApiClient>,
  private val repository: Lazy<ReggieOnboardingStepsStorage>
) {

  /**
   * An absent stored array becomes an empty list, still wrapped in an Optional.
   */
  private val cachedSteps = repository.get().observableGet()
    .map(StepsArrayMapper)
    .replayLatest()

  val steps: Observable<Optional<List<ReggieOnBoardingStep>>> =
    Observable.defer { fetchSteps().onErrorComplete().toObservable().map(OptionalStepsWrapper).mergeWithInitialObservable(cachedSteps) }

  // Loads the steps from the API and stores each successful response in the repository.
  private fun fetchSteps(): Single<List<ReggieOnBoardingStep>> {
    return api.get().fetchSteps()
      .doOnSuccess(Consumer { repository.get().put(it.toTypedArray()) })
  }

  fun hasPendingSteps(): Observable<Boolean> {
    return steps
      .map(PendingStepCheck)
  }

  private object PendingStepCheck : Function<Optional<out List<ReggieOnBoardingStep>>, Boolean> {
    /**
     * Only the first step is checked. An absent or empty list gives false, [COMPLETED, anything]
     * gives false, and a first step in any other state gives true.
     */
    override fun apply(steps: Optional<out List<ReggieOnBoardingStep>>): Boolean =
      (steps.component1().orEmpty().firstOrNull()?.state != ReggieOnBoardingStepState.COMPLETED && steps.component1().isNullOrEmpty().not())
  }

  private object StepsArrayMapper : Function<Optional<Array<ReggieOnBoardingStep>>, Optional<List<ReggieOnBoardingStep>>> {
    override fun apply(steps: Optional<Array<ReggieOnBoardingStep>>): Optional<List<ReggieOnBoardingStep>> =
      steps.component1().orEmpty().toList().toOptional()
  }

  private object OptionalStepsWrapper : Function<List<ReggieOnBoardingStep>, Optional<List<ReggieOnBoardingStep>>> {
    override fun apply(steps: List<ReggieOnBoardingStep>): Optional<List<ReggieOnBoardingStep>> =
      steps.toOptional()
  }
}
