package melrera

import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class ValbeMexPricingProvider(private val reservationExtensionPricingApi: Provider3<ReservationExtensionPricingApi>,
                                       private val rereservationPricingApi: Provider3<ConsecutiveMelreRaApi>,
                                       private val authenticatedCallWrapper: Provider3<AuthenticatedCallWrapper>) : Factory2<ValbeMexPricing> {
    /**
     * Resolves all three providers on every call, so each get returns a new
     * ValbeMexPricing.
     */
    override fun get(): ValbeMexPricing {
        return createPricing(reservationExtensionPricingApi.get(), rereservationPricingApi.get(), authenticatedCallWrapper.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers use create without going through the Companion instance.
         */
        @JvmStatic
        fun create(reservationExtensionPricingApi: Provider3<ReservationExtensionPricingApi>,
                   rereservationPricingApi: Provider3<ConsecutiveMelreRaApi>,
                   authenticatedCallWrapper: Provider3<AuthenticatedCallWrapper>): ValbeMexPricingProvider {
            return ValbeMexPricingProvider(reservationExtensionPricingApi, rereservationPricingApi, authenticatedCallWrapper)
        }

        /**
         * Builds the pricing directly from already-resolved dependencies, bypassing the providers.
         */
        fun createPricing(reservationExtensionPricingApi: ReservationExtensionPricingApi,
                          rereservationPricingApi: ConsecutiveMelreRaApi,
                          authenticatedCallWrapper: AuthenticatedCallWrapper): ValbeMexPricing {
            return ValbeMexPricing(reservationExtensionPricingApi, rereservationPricingApi, authenticatedCallWrapper)
        }
    }
}
