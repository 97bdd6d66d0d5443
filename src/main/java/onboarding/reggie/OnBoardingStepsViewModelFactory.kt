/*
 * Dagger factory that builds OnBoardingStepsViewModel from providers of the API client and the
 * steps storage, wrapping each provider as a Lazy.
 */
package onboarding.reggie

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import onboarding.api.ReggieOnBoardingApiClient
import onboarding.storage.ReggieOnboardingStepsStorage
import javax.inject.Provider

class OnBoardingStepsViewModelFactory(
  private val api: Provider<ReggieOnBoardingApiClient>,
  private val repository: Provider<ReggieOnboardingStepsStorage>
) : Factory<OnBoardingStepsViewModel> {

  /**
   * Each call creates a new view model. DoubleCheck.lazy defers the provider's get until the first
   * Lazy.get and then caches that instance.
   */
  override fun get(): OnBoardingStepsViewModel =
    newInstance(DoubleCheck.lazy(api), DoubleCheck.lazy(repository))

  companion object {

    fun newInstance(
      api: Lazy<ReggieOnBoardingApiClient>, repository: Lazy<ReggieOnboardingStepsStorage>
    ): OnBoardingStepsViewModel =
      OnBoardingStepsViewModel(api, repository)

    @JvmStatic
    fun create(
      api: Provider<ReggieOnBoardingApiClient>, repository: Provider<ReggieOnboardingStepsStorage>
    ): OnBoardingStepsViewModelFactory =
      OnBoardingStepsViewModelFactory(api, repository)

  }
}
