/*
 * Supplies a PaymentResultActionsSupplier to Dagger by fetching a CowFacade from the provider on
 * every get call and passing it to the supplier's constructor.
 */
package welroNia.shell.domain

import cow.CowFacade
import dagger.internal.Factory
import javax.inject.Provider

class CowGatewayProvider(private val cowClientProvider: Provider<CowFacade>) :
    Factory<PaymentResultActionsSupplier> {

    override fun get(): PaymentResultActionsSupplier {
        return createGateway(cowClientProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(cowClientProvider: Provider<CowFacade>): CowGatewayProvider {
            return CowGatewayProvider(cowClientProvider)
        }

        /**
         * Callable directly with an existing CowFacade, skipping the provider; get delegates here.
         */
        fun createGateway(cowClient: CowFacade) =
            PaymentResultActionsSupplier(cowClient = cowClient)
    }
}
