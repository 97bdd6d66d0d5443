/*
 * Dependency injection factory for OfferSelection. On every get it resolves the focused pricing
 * state and the VehiclePricingInteractor, then builds the facade through
 * PricingModule.createPricingActions.
 */
package pricing

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import pricing.domain.PricingInteractor as PricingState
import pricing.domain.VehiclePricingInteractor
import pricing.offers.selection.OfferSelection

class PricingModule_PricingActionsFactory(
    private val module: PricingModule,
    private val focusedProvider: Provider<PricingState>,
    private val storedProvider: Provider<VehiclePricingInteractor>
) : Factory<OfferSelection> {

    override fun get(): OfferSelection {
        // The order of arguments matters: focused goes to selection and observation calls, while
        // stored only receives confirm.
        return proxyProvidePricingActions(module, focusedProvider.get(), storedProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: PricingModule,
            focusedProvider: Provider<PricingState>,
            storedProvider: Provider<VehiclePricingInteractor>
        ): PricingModule_PricingActionsFactory {
            return PricingModule_PricingActionsFactory(module, focusedProvider, storedProvider)
        }

        fun proxyProvidePricingActions(
            instance: PricingModule,
            focused: PricingState,
            stored: VehiclePricingInteractor
        ): OfferSelection {
            // If the module returned null, Dagger's checkNotNull would throw a
            // NullPointerException carrying this message.
            return Preconditions.checkNotNull(instance.createPricingActions(focused, stored), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
