/*
 * Requests fallback offers from the pricing API for a location's default alias and the device
 * locale. getVehicleOffers reads the returned map by the vehicle's build series ID and turns that
 * entry's offers into flex price offers.
 */
package com.prironia.pricing.flexprice.data.api

import sysalio.velbetia.sdk.api.ApiResponses
import sysalio.velbetia.sdk.api.PricingApi
import sysalio.velbetia.sdk.calls.withCallName
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.mapping.OfferMapper
import com.prironia.model.Location
import com.prironia.model.Vehicle
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.flexprice.data.api.dto.VehicleFallbackOfferDto
import java.util.Locale

class PricingApiClient(private val api: PricingApi) {

    /**
     * Locale.toString joins its parts with underscores, so "en_US" becomes "en-US"; the value is
     * computed once, on first use.
     */
    private val bcp47Locale by lazy { Locale.getDefault().toString().replace("_", "-") }

    fun getFallbackOffers(location: Location): v<Map<String, VehicleFallbackOfferDto>> = api.getFallbackOffers(location.defaultLocationAlias, bcp47Locale).withCallName("PricingApiClient.getFallbackOffers")

    /**
     * A missing build series entry or null offers gives an empty list.
     */
    fun getVehicleOffers(vehicle: Vehicle): v<List<FlexPriceOffer>> = ApiResponses.handle(api.getFallbackOffers(vehicle.location.defaultLocationAlias, bcp47Locale))
            .D { fallbackOffersResponse ->
                fallbackOffersResponse[vehicle.buildSeries.buildSeriesId]
                        ?.offers
                        ?.let { offersDto ->
                            OfferMapper.toFlexPriceOffers(offersDto, emptyList(), false, true)
                        }
                        ?: emptyList()
            }
}
