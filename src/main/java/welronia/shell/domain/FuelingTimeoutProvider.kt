package welroNia.shell.domain

import cow.CowFacade

/**
 * Supplies a new FuelingTimeoutEventsProvider on each get from the client supplier.
 */
class FuelingTimeoutProvider (
    private val cowClient: qa.a_2<CowFacade>,
) : h7.e_2<FuelingTimeoutEventsProvider> {
    override fun get(): FuelingTimeoutEventsProvider {
        return newProvider(
                cowClient.get(),
                )
    }

    /**
     * newProvider takes a resolved client; create wraps the supplier.
     */
    companion object {
        fun newProvider(cowClient: CowFacade): FuelingTimeoutEventsProvider {
            return FuelingTimeoutEventsProvider(
                    cowClient,
            )
        }

        @JvmStatic
        fun create(
            cowClient: qa.a_2<CowFacade>,
        ): FuelingTimeoutProvider {
            return FuelingTimeoutProvider(
                    cowClient,
            )
        }
    }
}
