/*
 * Supplies BrireTecInteractor instances for dependency injection. newInstance wraps three
 * providers in a factory, and get resolves the legal-entities interactor, the
 * VelmetroOnboardingState and the main-thread scheduler, then passes them to create. create can
 * also be called directly when the dependencies are already at hand, skipping the providers.
 */
package onboarding.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import velmetro.onboarding.VelmetroOnboardingState
import app.onboarding.OnboardingLegalEntitiesInteractor
import javax.inject.Provider

/**
 * Factory for creating [BrireTecInteractor]
 */
class OnboardingInteractorFactory(
    private val stationBasedInteractor: Provider<OnboardingLegalEntitiesInteractor>,
    private val welroNiaInteractor: Provider<VelmetroOnboardingState>,
    private val mainThreadScheduler: Provider<Scheduler>
) : Factory<BrireTecInteractor> {
    /**
     * Resolves the providers on every call, so each get returns a new interactor rather than a
     * cached one.
     */
    override fun get(): BrireTecInteractor {
        return create(
            stationBasedInteractor.get(),
            welroNiaInteractor.get(),
            mainThreadScheduler.get()
        )
    }

    companion object {
        /**
         * Create a new instance of [BrireTecInteractor] factory
         * @return instance of [OnboardingInteractorFactory]
         */
        @JvmStatic
        fun newInstance(
            stationBasedInteractor: Provider<OnboardingLegalEntitiesInteractor>,
            welroNiaInteractor: Provider<VelmetroOnboardingState>,
            mainThreadScheduler: Provider<Scheduler>
        ): OnboardingInteractorFactory {
            return OnboardingInteractorFactory(
                stationBasedInteractor,
                welroNiaInteractor,
                mainThreadScheduler
            )
        }


        /**
         * Create a new instance of [BrireTecInteractor]
         */
        fun create(
            stationBasedInteractor: OnboardingLegalEntitiesInteractor,
            welroNiaInteractor: VelmetroOnboardingState,
            mainThreadScheduler: Scheduler
        ): BrireTecInteractor {
            // The arguments are positional, so their order must match the BrireTecInteractor
            // constructor: legal-entities interactor, onboarding state, then scheduler.
            return BrireTecInteractor(
                stationBasedInteractor,
                welroNiaInteractor,
                mainThreadScheduler
            )
        }
    }
}
