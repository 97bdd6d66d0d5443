/*
 * Derives an optional rental offer from two sources: the VIN in the rental session from the rental
 * repository, and the pricing from the pricing repository. The offer property wires both
 * repositories into observeOffer. observeOffer takes its sources as functions, so any pair of
 * sources can be passed in. Each VIN goes to observePricing, which keeps the pricing only when its
 * vin equals that VIN.
 */
package com.prironia.pricing.flexprice.data

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.r
import sysalio.velbetia.sdk.pricing.RentedVehiclePricingRepository
import sysalio.velbetia.sdk.rental.RentedVehicleRepository
import com.prironia.pricing.flexprice.data.repository.RentalOffer
import com.prironia.pricing.flexprice.data.repository.RentedVehicleOffer
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class RentedVehicleFlexPriceOfferProvider(private val rentedVehicleRepository: RentedVehicleRepository,
                                          private val rentedVehiclePricingRepository: RentedVehiclePricingRepository
) {

    /**
     * The VIN source takes each rental session and wraps its vin, which is null when the session
     * has no value or that value has no vin.
     */
    val offer: n<Optional<RentalOffer>> = n.D {
        observeOffer(
                rentedVehicleVinObservable = {
                    rentedVehicleRepository.observeRentedVehicle()
                            .E0 { rentalSession -> rentalSession.value?.vin.toOptional() }
                },
                rentedVehiclePricingObservable = rentedVehiclePricingRepository::observableGet,
        )
    }

    companion object {

        fun observeOffer(
            rentedVehicleVinObservable: () -> n<Optional<String>>,
            rentedVehiclePricingObservable: () -> n<Optional<RentedVehicleOffer>>
        ): n<Optional<RentalOffer>> = rentedVehicleVinObservable()
                .L()
                .o1 { vin ->
                    observePricing(
                        rentedVehiclePricingObservable = rentedVehiclePricingObservable,
                        vehicleVin = vin
                    )
                }

        /**
         * With no VIN, the pricing supplier is never called and n.B0 gets an empty Optional.
         * Otherwise each pricing goes through findOfferByVin, so VIN "A" against pricing for "B"
         * leaves a null offer to wrap.
         */
        private fun observePricing(rentedVehiclePricingObservable: () -> n<Optional<RentedVehicleOffer>>,
                                   vehicleVin: Optional<String>): r<Optional<RentalOffer>> = when (val vin = vehicleVin.value) {
                null -> n.B0(Optional.empty())
                else -> rentedVehiclePricingObservable()
                        .E0 { pricing -> findOfferByVin(vin, pricing) }
            }

        // Only the offer of the vehicle with the given VIN counts.
        private fun findOfferByVin(vin: String,
                                   pricing: Optional<RentedVehicleOffer>): Optional<RentalOffer> = pricing
                .value
                ?.takeIf { cellVin -> cellVin.vin == vin }
                ?.offer
                .toOptional()
    }
}
