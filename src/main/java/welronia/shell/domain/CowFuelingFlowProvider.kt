package welroNia.shell.domain

import cow.CowFacade

/**
 * Despite the name, this supplies FuelingFlowInactiveHandler instances, a new one per get.
 */
class CowFuelingFlowProvider (
    private val cowClient: qa.a_2<CowFacade>,
) : h7.e_2<FuelingFlowInactiveHandler> {
    override fun get(): FuelingFlowInactiveHandler {
        return newProvider(
                cowClient.get(),
                )
    }

    /**
     * newProvider takes a resolved client; create wraps the supplier for the injection graph.
     */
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
            cowClient: qa.a_2<CowFacade>,
        ): CowFuelingFlowProvider {
            return CowFuelingFlowProvider(
                    cowClient,
            )
        }
    }
}
