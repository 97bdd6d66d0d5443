package onboarding.reggie

import dagger.internal.Factory
import onboarding.storage.ReggieOnboardingSuccessStorage
import javax.inject.Provider as a_2

/**
 * Each get() resolves the lifecycle and success storage and builds a new
 * ReggieOnboardingInteractor.
 */
class ReggieOnboardingInteractorFactory(
  private val provider: a_2<OnBoardingStepsViewModel>,
  private val successMessageRepositoryProvider: a_2<ReggieOnboardingSuccessStorage>
) : Factory<ReggieOnboardingInteractor> {

  override fun get(): ReggieOnboardingInteractor {
    return newInstance(provider.get(), successMessageRepositoryProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(
      provider: a_2<OnBoardingStepsViewModel>,
      successMessageRepository: a_2<ReggieOnboardingSuccessStorage>
    ): ReggieOnboardingInteractorFactory =
      ReggieOnboardingInteractorFactory(provider, successMessageRepository)

    /**
     * Constructs with already-resolved dependencies; no providers are involved.
     */
    fun newInstance(
      provider: OnBoardingStepsViewModel,
      successMessageRepository: ReggieOnboardingSuccessStorage
    ): ReggieOnboardingInteractor =
      ReggieOnboardingInteractor(provider, successMessageRepository)
  }
}
