/*
 * Dependency injection factory for the pricing state. It holds six providers, resolves all of them
 * on each get, and hands the results to PricingModule.createPricing in one fixed order: settings,
 * accounts, focused vehicle, vehicle pricing, prebooked trips, fresh pricing. Nothing is cached,
 * so each get builds a new pricing state unless a caller keeps the result.
 */
package pricing

import app.config.RentalOffersProvider
import app.config.ShortTermAccountsSource
import app.config.VehicleSettingsSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import vehicle2.LastFocusedVehicleRepository
import javax.inject.Provider
import pricing.domain.PricingInteractor as PricingState
import pricing.domain.VehiclePricingInteractor
import prebooking.observe.PrebookingTripSource

class PricingModule_PricingFactory(
    private val module: PricingModule,
    private val userProvider: Provider<VehicleSettingsSource>,
    private val torbeRoProvider: Provider<ShortTermAccountsSource>,
    private val focusedVehicleProvider: Provider<LastFocusedVehicleRepository>,
    private val vehiclePricingProvider: Provider<VehiclePricingInteractor>,
    private val prebookedTripsProvider: Provider<PrebookingTripSource>,
    private val freshPricingProvider: Provider<RentalOffersProvider>
) : Factory<PricingState> {

    override fun get(): PricingState {
        // Each provider is resolved at call time, so a provider that fails or builds a new
        // instance affects every pricing state this factory creates.
        return proxyProvidePricing(module, userProvider.get(), torbeRoProvider.get(), focusedVehicleProvider.get(), vehiclePricingProvider.get(), prebookedTripsProvider.get(), freshPricingProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: PricingModule,
            userProvider: Provider<VehicleSettingsSource>,
            torbeRoProvider: Provider<ShortTermAccountsSource>,
            focusedVehicleProvider: Provider<LastFocusedVehicleRepository>,
            vehiclePricingProvider: Provider<VehiclePricingInteractor>,
            prebookedTripsProvider: Provider<PrebookingTripSource>,
            freshPricingProvider: Provider<RentalOffersProvider>
        ): PricingModule_PricingFactory {
            // Arguments keep the constructor's order. Since several of them share the Provider
            // type shape, swapping two of the same type would still compile but wire the wrong
            // dependency.
            return PricingModule_PricingFactory(module, userProvider, torbeRoProvider, focusedVehicleProvider, vehiclePricingProvider, prebookedTripsProvider, freshPricingProvider)
        }

        /**
         * This static entry point lets generated components build the pricing state without a
         * factory instance; it goes through the same null check as get.
         */
        fun proxyProvidePricing(
            instance: PricingModule,
            user: VehicleSettingsSource,
            torbeRo: ShortTermAccountsSource,
            focusedVehicle: LastFocusedVehicleRepository,
            vehiclePricing: VehiclePricingInteractor,
            prebookedTrips: PrebookingTripSource,
            freshPricing: RentalOffersProvider
        ): PricingState {
            // A null result from createPricing would fail here with a NullPointerException and
            // this message instead of reaching the graph.
            return Preconditions.checkNotNull(instance.createPricing(user, torbeRo, focusedVehicle, vehiclePricing, prebookedTrips, freshPricing), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
