/*
 * Dagger-style factory for a FocusChangeSource: get() takes a FocusRelay from its provider and
 * passes it to MapObserverModule.provideFocusObserver, failing with a NullPointerException if that
 * call returns null.
 */
package app.focus

import dagger.internal.Preconditions
import javax.inject.Provider
import ui.contracts.FocusChangeSource

class FocusObserverProvider(
        private val module: MapObserverModule,
        private val focusRelayProvider: Provider<FocusRelay>) : dagger.internal.Factory<FocusChangeSource> {

    companion object Factory {
        fun provideObserver(module: MapObserverModule, focusRelay: FocusRelay): FocusChangeSource {
            // Nothing is cached here, and provideFocusObserver builds a new forwarding object on
            // every call, so each get() returns a separate wrapper around the relay supplied at
            // that moment.
            return Preconditions.checkNotNull(
                    module.provideFocusObserver(focusRelay),
                    "Cannot return null from a non-@Nullable @Provides method",
            )
        }

        @JvmStatic
        fun create(
                module: MapObserverModule,
                focusRelayProvider: Provider<FocusRelay>): FocusObserverProvider {
            return FocusObserverProvider(module, focusRelayProvider)
        }
    }

    override fun get(): FocusChangeSource {
        return Factory.provideObserver(module, focusRelayProvider.get())
    }
}
