package app.focus

import dagger.internal.Preconditions
import javax.inject.Provider
import ui.contracts.FocusChangeSource

/**
 * Supplies the focus source built by MapObserverModule, resolving the relay lazily on each get.
 */
class FocusObserverProvider(
        private val module: MapObserverModule,
        private val it: Provider<FocusRelay>) : dagger.internal.Factory<FocusChangeSource> {

    companion object Factory {
        fun provideObserver(module: MapObserverModule, it: FocusRelay): FocusChangeSource {
            // A null from the module method fails fast with this message instead of passing null
            // on.
            return Preconditions.checkNotNull(
                    module.provideFocusObserver(it),
                    "Cannot return null from a non-@Nullable @Provides method",
            )
        }

        @JvmStatic
        fun create(
                module: MapObserverModule,
                it: Provider<FocusRelay>): FocusObserverProvider {
            return FocusObserverProvider(module, it)
        }
    }

    override fun get(): FocusChangeSource {
        // Each call builds a new adapter object around the relay the provider returns.
        return Factory.provideObserver(module, it.get())
    }
}
