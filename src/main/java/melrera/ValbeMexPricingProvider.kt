/*
 * A Dagger-style factory that builds ValbeMexPricing from three providers: create wraps the
 * providers in a factory, and get resolves them and passes the instances to createPricing, which
 * calls the constructor.
 */
package melrera

import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds Provider references rather than instances, so the dependencies are resolved lazily at each
 * get rather than when the factory is constructed.
 */
class ValbeMexPricingProvider(private val reservationExtensionPricingApi: Provider<ReservationExtensionPricingApi>,
                                       private val rereservationPricingApi: Provider<ConsecutiveMelreRaApi>,
                                       private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>) : Factory<ValbeMexPricing> {
    /**
     * Resolves all three providers on every call, so each get returns a new
     * ValbeMexPricing.
     */
    override fun get(): ValbeMexPricing {
        return createPricing(reservationExtensionPricingApi.get(), rereservationPricingApi.get(), authenticatedCallWrapper.get())
    }

    /**
     * create is marked JvmStatic so Java callers can use it as ValbeMexPricingProvider.create,
     * while Java code can reach createPricing only through Companion.
     */
    companion object {
        @JvmStatic
        fun create(reservationExtensionPricingApi: Provider<ReservationExtensionPricingApi>,
                   rereservationPricingApi: Provider<ConsecutiveMelreRaApi>,
                   authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>): ValbeMexPricingProvider {
            return ValbeMexPricingProvider(reservationExtensionPricingApi, rereservationPricingApi, authenticatedCallWrapper)
        }

        fun createPricing(reservationExtensionPricingApi: ReservationExtensionPricingApi,
                          rereservationPricingApi: ConsecutiveMelreRaApi,
                          authenticatedCallWrapper: AuthenticatedCallWrapper): ValbeMexPricing {
            return ValbeMexPricing(reservationExtensionPricingApi, rereservationPricingApi, authenticatedCallWrapper)
        }
    }
}
