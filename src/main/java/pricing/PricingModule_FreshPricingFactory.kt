/*
 * Dependency injection factory that builds a RentalOffersProvider by resolving a
 * RentalOffersSource and passing it to PricingModule.createFreshPricing. It keeps no instance of
 * its own.
 */
package pricing

import app.config.RentalOffersProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import rental.offers2.RentalOffersSource

class PricingModule_FreshPricingFactory(
    private val module: PricingModule,
    private val sourceProvider: Provider<RentalOffersSource>
) : Factory<RentalOffersProvider> {

    override fun get(): RentalOffersProvider {
        // The source is fetched from its provider on every get, so whether instances are shared
        // depends on that provider's binding.
        return proxyProvideFreshPricing(module, sourceProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: PricingModule,
            sourceProvider: Provider<RentalOffersSource>
        ): PricingModule_FreshPricingFactory {
            return PricingModule_FreshPricingFactory(module, sourceProvider)
        }

        fun proxyProvideFreshPricing(instance: PricingModule, source: RentalOffersSource): RentalOffersProvider {
            // Dagger's checkNotNull throws a NullPointerException with this message if the module
            // returns null.
            return Preconditions.checkNotNull(instance.createFreshPricing(source), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
