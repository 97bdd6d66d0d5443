/*
 * Builds a DigitalKeySource on each get() by pulling a holder from the provider and passing it,
 * with the module, through provide(), which rejects a null result.
 */
package app.provider2

import routestate.RouteStateHolder as BillingSource
import app.config.DigitalKeySource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ObserverModuleFactory(
    private val module: ObserverModule,
    private val provider: Provider<BillingSource>
) : Factory<DigitalKeySource> {
    override fun get(): DigitalKeySource {
        return provide(module, provider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: ObserverModule, billingSourceProvider: Provider<BillingSource>) =
            ObserverModuleFactory(module, billingSourceProvider)

        /**
         * Throws with the given message if provideObserver returns null, so callers never receive
         * null.
         */
        fun provide(
            module: ObserverModule,
            billingSource: BillingSource
        ): DigitalKeySource = Preconditions.checkNotNull(
            module.provideObserver(billingSource),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
