package app.consent.di

import app.config.FlagObserver
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import app.onboarding.OnboardingLegalEntitiesInteractor
import javax.inject.Provider as a_2

class ObservableModuleFactory(
    private val module: ObservableModule,
    private val sourceProvider: a_2<OnboardingLegalEntitiesInteractor>
) : e_2<FlagObserver> {
    override fun get(): FlagObserver {
        // Resolves the interactor from its provider on each call, so no instance is cached here.
        return Creator.provide(module, sourceProvider.get())
    }

    companion object Creator {
        fun provide(
            module: ObservableModule,
            interactor: OnboardingLegalEntitiesInteractor
        ): FlagObserver {
            // i_2.c fails with this message when the module returns null, keeping the result
            // non-null.
            return i_2.checkNotNull(
                module.provideObservable(interactor),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: ObservableModule,
            sourceProvider: a_2<OnboardingLegalEntitiesInteractor>
        ): ObservableModuleFactory {
            return ObservableModuleFactory(module, sourceProvider)
        }
    }
}
