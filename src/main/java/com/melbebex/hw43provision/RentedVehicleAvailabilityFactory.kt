/*
 * Builds a BleConnectionSource from two independent streams. Connectivity comes from whether the
 * rented vehicle supports BLE. The connected device comes from the connection manager repository.
 */
package com.melbebex.hw43provision

import vehicle2.BleConnectionSource
import com.melbebex.hw43provision.location.Hw43RentedVehicleBleAvailabilityProvider
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import trip.ble.BleConnection
import hw43connection.Hw43VehicleConnectionManagerRepository

class RentedVehicleAvailabilityFactory {

    fun createAvailability(
        ble: Hw43RentedVehicleBleAvailabilityProvider,
        connection: Hw43VehicleConnectionManagerRepository
    ): BleConnectionSource {
        return CombinedBleAvailability(ble, connection)
    }

    private class CombinedBleAvailability(
        private val ble: Hw43RentedVehicleBleAvailabilityProvider,
        private val connection: Hw43VehicleConnectionManagerRepository
    ) : BleConnectionSource {

        /**
         * Reports whether the rented vehicle supports BLE, not the state of a live link; the
         * connection repository is not consulted here.
         */
        override fun isConnected(): Observable<Boolean> =
            ble.currentlyRentedVehicleSupportsBle

        override fun getConnectedDevice(): Observable<Optional<BleConnection>> =
            connection.observeConnection()
    }
}
