/*
 * Dagger factory for ReserveStateHandler: each get builds a new handler around a DoubleCheck lazy
 * of the provider, so that handler fetches the cache once on first use. create wraps a provider in
 * a factory, and createHandler builds a handler directly.
 */
package reservation.vehicle

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import pricing.offers.selection.RentalOffersCache

class ReserveStateHandlerFactory(private val vehiclePricingInteractor: Provider<RentalOffersCache>) :
    Factory<ReserveStateHandler> {
    override fun get() = createHandler(DoubleCheck.lazy(vehiclePricingInteractor))

    companion object {
        @JvmStatic
        fun create(
            vehiclePricingInteractor: Provider<RentalOffersCache>
        ): ReserveStateHandlerFactory {
            return ReserveStateHandlerFactory(vehiclePricingInteractor)
        }

        fun createHandler(vehiclePricingInteractor: Lazy<RentalOffersCache>): ReserveStateHandler {
            return ReserveStateHandler(vehiclePricingInteractor)
        }
    }
}
