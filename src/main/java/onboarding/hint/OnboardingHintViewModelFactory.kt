/*
 * Builds the hint view model for Dagger, where create wraps an interactor provider in a new
 * factory and newInstance only calls the constructor.
 */
package onboarding.hint

import dagger.internal.Factory
import javax.inject.Provider
import onboarding.reggie.ReggieOnboardingInteractor

class OnboardingHintViewModelFactory(
    private val reggieInteractorProvider: Provider<ReggieOnboardingInteractor>
) : Factory<OnboardingHintViewModel> {
    override fun get(): OnboardingHintViewModel {
        // Asks the provider for an interactor on every call, so each get builds a new view model.
        return newInstance(reggieInteractorProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            reggieInteractor: Provider<ReggieOnboardingInteractor>
        ): OnboardingHintViewModelFactory {
            return OnboardingHintViewModelFactory(reggieInteractor)
        }

        fun newInstance(reggieInteractor: ReggieOnboardingInteractor): OnboardingHintViewModel {
            return OnboardingHintViewModel(reggieInteractor)
        }
    }
}
