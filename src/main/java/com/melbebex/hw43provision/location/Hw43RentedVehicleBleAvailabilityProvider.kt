/*
 * Emits whether the currently rented vehicle's location is among the BLE-provisioned location ids.
 * It recomputes whenever either the id set or the rented vehicle info changes.
 */
package com.melbebex.hw43provision.location

import io.reactivex.rxjava3.core.Observable
import injection.factories.BleLocationIdsProvider as BleProvisionedCities
import injection.factories.RentedVehicleInfoProvider as RentedVehicle
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Singleton
import rx.extensions.toV1Observable
import rx.model.Optional
import vehicle3.CloudboxxVehicle as RentedVehicleLocation

@Singleton
class Hw43RentedVehicleBleAvailabilityProvider(
        private val rentedVehicle: RentedVehicle,
        private val bleProvisionedCities: BleProvisionedCities
) {

    /**
     * The lazy delegate builds one stream on first access and shares it. distinctUntilChanged
     * drops repeated values, so subscribers only see changes between true and false.
     */
    val currentlyRentedVehicleSupportsBle: Observable<Boolean> by lazy {
        Observable.combineLatest(
                bleProvisionedCities.observeBleLocationIds(),
                rentedVehicle.observeRentedVehicleInfo(),
                SupportsBleCombiner
        ).distinctUntilChanged().toV1Observable()
    }

    private object SupportsBleCombiner : BiFunction<Set<Long>, Optional<RentedVehicleLocation>, Boolean> {
        /**
         * If there is no rented vehicle or it has no location id, the result is false; otherwise,
         * a location id of 7 with the set {7, 9} gives true.
         */
        override fun apply(bleEnabledLocationIds: Set<Long>, rentedVehicle: Optional<RentedVehicleLocation>): Boolean =
                rentedVehicle.component1()?.locationId?.let { locationId -> bleEnabledLocationIds.contains(locationId) } ?: false
    }

}
