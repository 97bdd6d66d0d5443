/*
 * Dependency injection factory for RentalOffersCache. It resolves the VehiclePricingInteractor on
 * each get and wraps it through PricingModule.createPricingObserver, with a null check on the
 * result.
 */
package pricing

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import pricing.domain.VehiclePricingInteractor
import pricing.offers.selection.RentalOffersCache

class PricingModule_PricingObserverFactory(
    private val module: PricingModule,
    private val providerProvider: Provider<VehiclePricingInteractor>
) : Factory<RentalOffersCache> {

    override fun get(): RentalOffersCache {
        // The interactor is looked up on every call, so sharing of the cache's backing interactor
        // follows that provider's scope.
        return proxyProvidePricingObserver(module, providerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: PricingModule,
            providerProvider: Provider<VehiclePricingInteractor>
        ): PricingModule_PricingObserverFactory {
            return PricingModule_PricingObserverFactory(module, providerProvider)
        }

        fun proxyProvidePricingObserver(instance: PricingModule, interactor: VehiclePricingInteractor): RentalOffersCache {
            // Dagger's checkNotNull throws a NullPointerException with this message if the module
            // method yields null.
            return Preconditions.checkNotNull(instance.createPricingObserver(interactor), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
