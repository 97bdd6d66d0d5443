/*
 * Supplies ActionStatusSource instances for injection: get() pulls a RentalStatusProvider from the
 * wrapped Provider on each call and passes it, with the module, to provideObserver, which calls
 * ObserverFactory.create and rejects a null result.
 */
package app.observe

import app.config.ActionStatusSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.status.RentalStatusProvider

class ObserverProvider(
    private val module: ObserverFactory,
    private val provider: Provider<RentalStatusProvider>
) : Factory<ActionStatusSource> {
    override fun get(): ActionStatusSource {
        return provideObserver(module, provider.get())
    }

    companion object Companion {
        fun provideObserver(module: ObserverFactory, statusProvider: RentalStatusProvider): ActionStatusSource {
            // checkNotNull throws a NullPointerException with this message if create returned
            // null.
            return Preconditions.checkNotNull(
                module.create(statusProvider),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(module: ObserverFactory, provider: Provider<RentalStatusProvider>): ObserverProvider {
            return ObserverProvider(module, provider)
        }
    }
}
