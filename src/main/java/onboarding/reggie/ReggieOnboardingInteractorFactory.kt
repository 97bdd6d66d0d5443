/*
 * Builds ReggieOnboardingInteractor for dependency injection: create wraps the two providers in a
 * factory, get pulls one value from each provider and hands them to newInstance, and newInstance
 * calls the constructor directly.
 */
package onboarding.reggie

import dagger.internal.Factory
import onboarding.storage.ReggieOnboardingSuccessStorage
import javax.inject.Provider

class ReggieOnboardingInteractorFactory(
  private val provider: Provider<OnBoardingStepsViewModel>,
  private val successMessageRepositoryProvider: Provider<ReggieOnboardingSuccessStorage>
) : Factory<ReggieOnboardingInteractor> {

  /**
   * Each call asks both providers again and builds a new interactor; this class keeps no instance
   * of its own.
   */
  override fun get(): ReggieOnboardingInteractor {
    return newInstance(provider.get(), successMessageRepositoryProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(
      provider: Provider<OnBoardingStepsViewModel>,
      successMessageRepository: Provider<ReggieOnboardingSuccessStorage>
    ): ReggieOnboardingInteractorFactory =
      ReggieOnboardingInteractorFactory(provider, successMessageRepository)

    fun newInstance(
      provider: OnBoardingStepsViewModel,
      successMessageRepository: ReggieOnboardingSuccessStorage
    ): ReggieOnboardingInteractor =
      ReggieOnboardingInteractor(provider, successMessageRepository)
  }
}
