/*
 * Dagger-style factory for FuelingFlowInactiveHandler: get() resolves a CowFacade from the
 * injected Provider and hands it to newProvider, while create() only wraps the Provider without
 * resolving it.
 */
package welroNia.shell.domain

import cow.CowFacade
import dagger.internal.Factory
import javax.inject.Provider

class CowFuelingFlowProvider (
    private val cowClient: Provider<CowFacade>,
) : Factory<FuelingFlowInactiveHandler> {
    /**
     * The Provider is resolved on every call, and each call constructs a new handler.
     */
    override fun get(): FuelingFlowInactiveHandler {
        return newProvider(
                cowClient.get(),
                )
    }

    companion object {
        fun newProvider(
            cowClient: CowFacade,
            ): FuelingFlowInactiveHandler {
            return FuelingFlowInactiveHandler(
                    cowClient,
                    )
        }

        @JvmStatic
        fun create(
            cowClient: Provider<CowFacade>,
        ): CowFuelingFlowProvider {
            return CowFuelingFlowProvider(
                    cowClient,
            )
        }
    }
}
