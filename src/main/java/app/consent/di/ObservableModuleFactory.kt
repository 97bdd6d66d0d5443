/*
 * Builds FlagObserver instances for dependency injection. Each get() call takes the interactor
 * from its provider and passes it to ObservableModule.provideObservable. create() pairs a module
 * with a provider to make a factory, and provide() can also be called directly with an interactor
 * already in hand.
 */
package app.consent.di

import app.config.FlagObserver
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.onboarding.OnboardingLegalEntitiesInteractor
import javax.inject.Provider

class ObservableModuleFactory(
    private val module: ObservableModule,
    private val sourceProvider: Provider<OnboardingLegalEntitiesInteractor>
) : Factory<FlagObserver> {
    override fun get(): FlagObserver {
        // The provider is asked on every get(), so whether the same interactor comes back each
        // time depends only on that provider's scoping.
        return Creator.provide(module, sourceProvider.get())
    }

    companion object Creator {
        fun provide(
            module: ObservableModule,
            interactor: OnboardingLegalEntitiesInteractor
        ): FlagObserver {
            // Preconditions.c fails with this message when the module returns null, keeping the result
            // non-null.
            return Preconditions.checkNotNull(
                module.provideObservable(interactor),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: ObservableModule,
            sourceProvider: Provider<OnboardingLegalEntitiesInteractor>
        ): ObservableModuleFactory {
            return ObservableModuleFactory(module, sourceProvider)
        }
    }
}
