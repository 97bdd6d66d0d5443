/*
 * Decides whether the onboarding success notice shows, by combining whether the first step is
 * completed with a stored visibility flag. dismiss writes false to that flag, so observeVisibility
 * then emits false.
 */
package onboarding.reggie

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import onboarding.data.ReggieOnBoardingStep
import onboarding.data.ReggieOnBoardingStepState
import onboarding.storage.ReggieOnboardingSuccessStorage
import rx.model.Optional

@Singleton
class ReggieOnBoardingSuccessNotificationInteractor(
  private val onBoardingInteractor: ReggieOnboardingInteractor,
  private val appearanceRepository: ReggieOnboardingSuccessStorage
) {

  private fun observeFirstStepCompleted(): Observable<Boolean> =
    onBoardingInteractor.steps
      .map(FirstStepCompletedCheck)

  fun observeVisibility(): Observable<Boolean> =
    Observable.combineLatest(observeFirstStepCompleted(), appearanceRepository.observableGet(), VisibilityCombiner)

  fun dismiss() {
    appearanceRepository.put(false)
  }

  private object VisibilityCombiner : BiFunction<Boolean, Optional<Boolean>, Boolean> {
    override fun apply(firstStepCompleted: Boolean, visible: Optional<Boolean>): Boolean {
      // Elvis binds tighter than &&, so a missing stored flag counts as false. For example, true
      // with an absent flag gives false.
      return firstStepCompleted && visible.component1() ?: false
    }
  }

  private object FirstStepCompletedCheck : Function<List<ReggieOnBoardingStep>, Boolean> {
    override fun apply(steps: List<ReggieOnBoardingStep>): Boolean =
      steps.isNotEmpty() && steps.first().state == ReggieOnBoardingStepState.COMPLETED
  }
}
