package di.providers

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ui.contracts.ContextConsumer

/**
 * Dagger factory for the context consumer; the toggle provider is resolved on each get(), not at
 * construction.
 */
class ListenerModuleProvider(
        private val module: BlinkyPresenterFactory,
        private val it: Provider<HardwaresFeatureToggleProvider>
) : Factory<ContextConsumer> {
    override fun get(): ContextConsumer = provide(module, it.get())

    companion object {

        fun provide(module: BlinkyPresenterFactory, it: HardwaresFeatureToggleProvider): ContextConsumer {
            // Null results are rejected here so callers of get() never receive null.
            return Preconditions.checkNotNull(module.provideContextConsumer(it), "Cannot return null from a non-@Nullable @Provides method")
        }

        @JvmStatic
        fun create(module: BlinkyPresenterFactory, it: Provider<HardwaresFeatureToggleProvider>): ListenerModuleProvider {
            return ListenerModuleProvider(module, it)
        }
    }
}
