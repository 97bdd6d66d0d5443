/*
 * Dagger-style factory for FuelingTimeoutEventsProvider. create() stores the CowFacade Provider
 * without resolving it, and get() resolves it and passes it on to newProvider.
 */
package welroNia.shell.domain

import cow.CowFacade
import dagger.internal.Factory
import javax.inject.Provider

class FuelingTimeoutProvider (
    private val cowClient: Provider<CowFacade>,
) : Factory<FuelingTimeoutEventsProvider> {
    /**
     * Each call builds a new FuelingTimeoutEventsProvider from a freshly resolved Provider.
     */
    override fun get(): FuelingTimeoutEventsProvider {
        return newProvider(
                cowClient.get(),
                )
    }

    companion object {
        fun newProvider(cowClient: CowFacade): FuelingTimeoutEventsProvider {
            return FuelingTimeoutEventsProvider(
                    cowClient,
            )
        }

        @JvmStatic
        fun create(
            cowClient: Provider<CowFacade>,
        ): FuelingTimeoutProvider {
            return FuelingTimeoutProvider(
                    cowClient,
            )
        }
    }
}
