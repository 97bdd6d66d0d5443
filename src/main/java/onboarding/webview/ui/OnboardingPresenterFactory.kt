/*
 * Dagger-style factory for OnboardingPresenter. It holds providers for both dependencies and
 * resolves them only when get is called, then builds the presenter through newPresenter.
 */
package onboarding.webview.ui

import io.reactivex.rxjava3.core.Scheduler
import countrycode.CountryCodeProvider
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("unused")
class OnboardingPresenterFactory(
    private val interactor: Provider<CountryCodeProvider>,
    private val mainThread: Provider<Scheduler>
) : Factory<OnboardingPresenter> {
    /**
     * Reads both providers on every call, so whether presenters share a provider or scheduler
     * depends on how those providers are scoped.
     */
    override fun get(): OnboardingPresenter =
        newPresenter(interactor.get(), mainThread.get())

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<CountryCodeProvider>,
            mainThread: Provider<Scheduler>
        ): OnboardingPresenterFactory = OnboardingPresenterFactory(interactor,
            mainThread)

        // Builds from already-resolved dependencies; get funnels through here.
        fun newPresenter(
            interactor: CountryCodeProvider,
            mainThread: Scheduler
        ): OnboardingPresenter = OnboardingPresenter(interactor, mainThread)
    }
}
