/*
 * Turns FeatureToggleModule into a Dagger Factory for FeatureToggles. Each get() takes a
 * repository from the provider and hands it, with the module, to provide. provide calls
 * provideToggles and fails on a null result. create only builds the factory.
 */
package featuretoggle

import app.config.FeatureToggles
import dagger.internal.Factory
import dagger.internal.Preconditions
import feature.config.FeatureToggles as FeatureToggleRepository
import javax.inject.Provider

class FeatureToggleFactory (
    private val module: FeatureToggleModule,
    private val storeProvider: Provider<FeatureToggleRepository>
) : Factory<FeatureToggles> {

    /**
     * Nothing is cached here, so every get() makes a new provider lookup and a new provideToggles
     * call.
     */
    override fun get(): FeatureToggles = provide(module, storeProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: FeatureToggleModule,
            storeProvider: Provider<FeatureToggleRepository>
        ) = FeatureToggleFactory(module, storeProvider)

        fun provide(
            module: FeatureToggleModule,
            store: FeatureToggleRepository
        ): FeatureToggles = Preconditions.checkNotNull(
            module.provideToggles(store),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
