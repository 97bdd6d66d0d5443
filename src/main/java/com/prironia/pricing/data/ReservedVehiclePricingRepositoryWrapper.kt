/*
 * Reads and writes the reserved vehicle's RentalOffers through the SDK pricing repository, and
 * emits only when a new value differs by RentalOffers equality.
 */
package com.prironia.pricing.data

import android.annotation.SuppressLint
import sysalio.velbetia.sdk.repository.PricingRepository
import com.prironia.rx.model.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class ReservedVehiclePricingRepositoryWrapper(private val pricingRepository: PricingRepository) {

    fun observeReservedOffers(): Observable<Optional<RentalOffers>> =
        pricingRepository.observableGet()
            .distinctUntilChanged()

    @SuppressLint("CheckResult")
    fun saveReservedVehiclePricing(value: RentalOffers, completionHandler: () -> Unit = {}) {
        // Only offers for a reserved vehicle are stored, and this check runs before anything is
        // written.
        if (value.vehicle.reservation == null) {
            throw IllegalStateException("Vehicle reservation was empty")
        }

        pricingRepository.completablePut(value)
            .subscribeBy(
                onComplete = completionHandler
            )
    }
}
