/*
 * Dagger factory that builds ReggieOnBoardingSuccessNotificationInteractor from providers of the
 * onboarding interactor and the success storage.
 */
package onboarding.reggie

import dagger.internal.Factory
import onboarding.storage.ReggieOnboardingSuccessStorage
import javax.inject.Provider

class OnBoardingVisibilityFactory(
  private val onBoardingInteractor: Provider<ReggieOnboardingInteractor>,
  private val appearanceRepository: Provider<ReggieOnboardingSuccessStorage>
) : Factory<ReggieOnBoardingSuccessNotificationInteractor> {

  /**
   * Both providers are resolved right away on each call, unlike the Lazy wrapping in
   * OnBoardingStepsViewModelFactory, and each call builds a new interactor.
   */
  override fun get(): ReggieOnBoardingSuccessNotificationInteractor =
    newInstance(onBoardingInteractor.get(), appearanceRepository.get())

  companion object {

    fun newInstance(
      onBoardingInteractor: ReggieOnboardingInteractor,
      appearanceRepository: ReggieOnboardingSuccessStorage
    ): ReggieOnBoardingSuccessNotificationInteractor =
      ReggieOnBoardingSuccessNotificationInteractor(onBoardingInteractor, appearanceRepository)

    @JvmStatic
    fun create(
      onBoardingInteractor: Provider<ReggieOnboardingInteractor>,
      appearanceRepository: Provider<ReggieOnboardingSuccessStorage>
    ): OnBoardingVisibilityFactory =
      OnBoardingVisibilityFactory(onBoardingInteractor, appearanceRepository)

  }
}
