/*
 * Dagger-style factory for StationOnboardingPresenter. get reads each of the three providers at
 * call time and passes the values to createPresenter, so every call builds a new presenter. create
 * only wraps the providers, and createPresenter can be called directly when ready-made values are
 * at hand.
 */
package feature.altavan.onboarding.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider
import app.onboarding.OnboardingLegalEntitiesInteractor

class StationOnboardingPresenterFactory(
    private val screenFlow: Provider<Navigator2>,
    private val interactor: Provider<OnboardingLegalEntitiesInteractor>,
    private val mainThreadScheduler: Provider<Scheduler>
) : Factory<StationOnboardingPresenter> {

    /**
     * Providers are read in the order the presenter's constructor takes them.
     */
    override fun get(): StationOnboardingPresenter =
        createPresenter(
            screenFlow.get(),
            interactor.get(),
            mainThreadScheduler.get()
        )

    companion object {
        @JvmStatic
        fun create(
            screenFlow: Provider<Navigator2>,
            interactor: Provider<OnboardingLegalEntitiesInteractor>,
            mainThreadScheduler: Provider<Scheduler>
        ) = StationOnboardingPresenterFactory(
            screenFlow,
            interactor,
            mainThreadScheduler
        )

        fun createPresenter(
            screenFlow: Navigator2,
            interactor: OnboardingLegalEntitiesInteractor,
            mainThreadScheduler: Scheduler
        ) = StationOnboardingPresenter(
            screenFlow,
            interactor,
            mainThreadScheduler
        )
    }
}
