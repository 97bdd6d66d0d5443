/*
 * Reports that a PIN was shown for the currently rented vehicle. The report carries the vehicle's
 * hardware version name, its VIN and the device's Keycloak identifier. An empty vehicle optional
 * is dropped by `filterPresent`, so nothing is sent.
 */
package com.prironia.fueling

import sysalio.velbetia.sdk.i40.e
import sysalio.velbetia.sdk.rental.RentedVehicleRepository
import sysalio.velbetia.sdk.rxutil.filterPresent
import com.prironia.communication.api.authenticated.DeviceIdProvider
import com.prironia.cow.client.CowClient
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.observers.subscribeCompletableStrictly

class PinShownInteractor(
    private val cowClient: CowClient,
    private val deviceIdProvider: DeviceIdProvider,
    private val rentedVehicleRepository: RentedVehicleRepository
) {

    /**
     * Returns immediately without exposing the subscription, and the success callback is empty.
     * Callers therefore cannot observe whether the report completed.
     */
    fun reportPinShown() {
        rentedVehicleRepository.observableGet()
            .g0()
            .filterPresent()
            .t(this::sendPinShown)
            .D()
            .subscribeCompletableStrictly { }
    }

    /**
     * `carId` is the VIN. The hardware version is sent by its enum `name`.
     */
    private fun sendPinShown(vehicle: RentedVehicle): e {
        val carId = vehicle.vin
        val deviceIdentifier = deviceIdProvider.getKeycloakDeviceIdentifier()
        return cowClient.reportPinShown(vehicle.hardwareVersion.name, carId, deviceIdentifier)
    }
}
