/*
 * Holds offers for unreserved vehicles in a relay that observers read, and passes offers for
 * reserved vehicles to the reserved-pricing repository wrapper instead. updateOffers picks the
 * path, and clear empties the relay.
 */
package com.prironia.pricing.domain

import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.rxrelay.BehaviorRelay

import com.prironia.model.Vehicle
import com.prironia.pricing.data.RentalOffers
import com.prironia.pricing.data.ReservedVehiclePricingRepositoryWrapper
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class VehiclePricingInteractor(
    private val reservedPricingRepositoryWrapper: ReservedVehiclePricingRepositoryWrapper
) {

    /**
     * Starts empty, so observers see an empty Optional until offers arrive, then the latest value.
     */
    private val rentalOffersRelay = BehaviorRelay.createDefault(Optional.empty<RentalOffers>())

    fun clear() {
        rentalOffersRelay.accept(Optional.empty())
    }

    fun observeOffers(): Observable<Optional<RentalOffers>> = rentalOffersRelay.distinctUntilChanged()

    fun observeReservedPricing(): Observable<Optional<RentalOffers>> =
        reservedPricingRepositoryWrapper.observeReservedOffers()

    fun updateReservedOffers(vehicle: Vehicle, offers: RentalOffers?) {
        // Null offers are ignored; others are stamped with the given vehicle before saving.
        val newOffers = offers?.copy(vehicle = vehicle) ?: return
        reservedPricingRepositoryWrapper.saveReservedVehiclePricing(newOffers)
    }

    fun updateOffers(updatedRentalOffers: RentalOffers) {
        if (updatedRentalOffers.vehicle.reservation == null) {
            rentalOffersRelay.accept(updatedRentalOffers.toOptional())
        } else {
            // Reserved offers are never published to the relay; the callback only clears it.
            reservedPricingRepositoryWrapper.doWhenReservationEnds(updatedRentalOffers) {
                clear()
            }
        }
    }
}
