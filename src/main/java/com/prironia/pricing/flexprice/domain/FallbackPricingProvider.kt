/*
 * Supplies fallback rental offers in two ways. Between onForeground and onBackground it holds a
 * subscription that, while the user is logged in, requests fallback offers from the pricing API
 * for each location the city provider reports. On demand, getFallbackOffers requests one vehicle's
 * offers and turns them into RentalOffers for the given short-term account. Dependencies are
 * reached through get() at each use rather than held directly.
 */
package com.prironia.pricing.flexprice.domain

import sysalio.velbetia.sdk.city.CityProvider
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.m
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.lifecycle.ForegroundListener
import com.prironia.account.UserAccountManager
import com.prironia.model.Location
import com.prironia.model.Vehicle
import com.prironia.pricing.data.RentalOffers
import com.prironia.pricing.flexprice.data.api.PricingApiClient
import com.prironia.pricing.flexprice.data.api.dto.VehicleFallbackOfferDto
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.rx.extensions.justMaybe
import com.prironia.rx.observers.subscribeObservableStrictly

class FallbackPricingProvider(
    private val pricingApiClient: a<PricingApiClient>,
    private val userAccountManager: a<UserAccountManager>,
    cityProvider: a<CityProvider>
) : ForegroundListener {

    /**
     * The location stream is created on first access and then reused on every later change of
     * login state.
     */
    private val currentLocationWithRefresh = lazy { cityProvider.get().observeCurrentLocation() }
    private fun currentLocationObservable(): n<Location> {
        return currentLocationWithRefresh.value
    }

    /**
     * Only onForeground sets this and onBackground reads it, so calling onBackground before any
     * onForeground throws UninitializedPropertyAccessException.
     */
    private lateinit var disposable: b

    private fun fetchFallbackOffers(location: Location): z<Map<String, VehicleFallbackOfferDto>> {
        return pricingApiClient.get().getFallbackOffers(location)
    }

    private fun buildPricing(
        vehicle: Vehicle,
        accounts: TorbeRo.ShortTermTorbeRo,
        vehicleOffers: List<VehicleFallbackOfferDto>
    ): m<RentalOffers> {
        return sysalio.velbetia.sdk.y40.b.justMaybe(
            RentalOffers.createRentalOffers(vehicle, vehicleOffers, accounts)
        )
    }

    override fun onForeground() {
        // Re-fetches the offers whenever the logged-in state changes
        disposable = userAccountManager.get().getLoggedIn()
            .o1 { loggedIn -> fetchOffersWhenEnabled(loggedIn) }
            .subscribeObservableStrictly { }
    }

    private fun fetchOffersWhenEnabled(enabled: Boolean): n<Map<String, VehicleFallbackOfferDto>> {
        // When the user is not logged in, the location stream is never touched and no request is
        // made.
        return if (enabled) {
            currentLocationObservable()
                .p0 { location -> fetchFallbackOffers(location) }
        } else {
            n.a0()
        }
    }

    override fun onBackground() {
        disposable.dispose()
    }

    /*
     * Returns the fallback rental offers for the vehicle; completes empty on error.
     */
    fun getFallbackOffers(
        vehicle: Vehicle,
        torbeRo: TorbeRo.ShortTermTorbeRo
    ): i<RentalOffers> {
        // buildPricing runs once the vehicle's offer list arrives and passes that list, with the
        // vehicle and account, to RentalOffers.createRentalOffers.
        return pricingApiClient.get().getVehicleOffers(vehicle)
            .x { vehicleOffers -> buildPricing(vehicle, torbeRo, vehicleOffers) }
            .B()
    }
}
