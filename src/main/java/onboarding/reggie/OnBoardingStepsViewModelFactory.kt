package onboarding.reggie

import app.inject.Lazy
import factories.Factory
import factories.Providers
import onboarding.api.ReggieOnBoardingApiClient
import onboarding.storage.ReggieOnboardingStepsStorage
import providers.Provider

class OnBoardingStepsViewModelFactory(
  private val api: Provider<ReggieOnBoardingApiClient>,
  private val repository: Provider<ReggieOnboardingStepsStorage>
) : Factory<OnBoardingStepsViewModel> {

  /**
   * The API client is resolved only on the first fetch. Storage is resolved at construction
   * because cachedSteps reads it.
   */
  override fun get(): OnBoardingStepsViewModel =
    newInstance(Providers.lazy(api), Providers.lazy(repository))

  companion object {

    fun newInstance(
      api: Lazy<ReggieOnBoardingApiClient>, repository: Lazy<ReggieOnboardingStepsStorage>
    ): OnBoardingStepsViewModel =
      OnBoardingStepsViewModel(api, repository)

    // Static so Java callers can use it without the companion.
    @JvmStatic
    fun create(
      api: Provider<ReggieOnBoardingApiClient>, repository: Provider<ReggieOnboardingStepsStorage>
    ): OnBoardingStepsViewModelFactory =
      OnBoardingStepsViewModelFactory(api, repository)

  }
}
