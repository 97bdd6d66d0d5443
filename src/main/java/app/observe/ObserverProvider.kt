package app.observe

import app.config.ActionStatusSource
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2
import rental.status.RentalStatusProvider

class ObserverProvider(
    private val module: ObserverFactory,
    private val provider: a_2<RentalStatusProvider>
) : e_2<ActionStatusSource> {
    /**
     * Each call builds a new source from a freshly obtained provider.
     */
    override fun get(): ActionStatusSource {
        return provideObserver(module, provider.get())
    }

    companion object Companion {
        fun provideObserver(module: ObserverFactory, statusProvider: RentalStatusProvider): ActionStatusSource {
            // Wraps the created source with the given message for the case where the factory
            // yields null.
            return i_2.checkNotNull(
                module.create(statusProvider),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(module: ObserverFactory, provider: a_2<RentalStatusProvider>): ObserverProvider {
            return ObserverProvider(module, provider)
        }
    }
}
