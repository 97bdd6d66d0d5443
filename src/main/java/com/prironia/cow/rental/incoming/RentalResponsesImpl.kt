/*
 * Converts a Vehicle into the CowRentedVehicle kept for the current rental. It also reads the
 * rented vehicle's cached SyveFenCriteria from DataStore. Both are top-level functions that share
 * no state.
 */
package com.prironia.cow.rental.incoming

import com.prironia.android.alvarix.vehicle.VehicleRentalState
import com.prironia.cow.DataStore
import com.prironia.cow.rental.SyveFenCriteria
import com.prironia.cow.rental.Vehicle
import com.prironia.cow.vehiclelist.CowRentedVehicle

/**
 * Passes true to getMissingSyveFenCriteria, and a null result reaches callers unchanged.
 */
fun getCachedSyveFenCriteria(): List<SyveFenCriteria>? =
    DataStore.rentedVehicle.getMissingSyveFenCriteria(true)

/**
 * Returns null when locationId is null, so a vehicle without a location produces no rented
 * vehicle.
 */
fun Vehicle.toCowRentedVehicle() =
    locationId?.let {
        // Throws IllegalArgumentException when validVin or rentalStartTimestamp is null. A missing
        // connection flag defaults to true, a missing cable flag to false, and a missing rental
        // state to UNDEFINED.
        CowRentedVehicle(
            vin = requireNotNull(validVin) { "VIN can't be null" },
            numberplate = numberplate,
            attr = attributes,
            fuel = fuelLevel,
            hybridMode = fuelingPin,
            odo = mileage,
            locationId = it.toLong(),
            buildSeries = buildSeries,
            fuelType = fuelType,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            isConnected = isConnected ?: true,
            rentalStartTimestamp = requireNotNull(rentalStartTimestamp) { "start rental timestamp can't be null" },
            isChargingCablePlugged = isChargingCablePlugged ?: false,
            isCharging = isCharging,
            vehicleStatusTimestamp = vehicleStatusTimestamp,
            isSecured = isSecured,
            isIgnitionOn = isIgnitionOn,
            vehicleRentalState = vehicleRentalState ?: VehicleRentalState.UNDEFINED,
            coordinates = coordinates,
            isAllowedUnlockEngine = isAllowedUnlockEngine,
            hardwareVersion = vehicleCoreDto?.hardwareVersion,
            isLocked = isLocked,
            carType = vehicleCoreDto?.generation,
            vehicleCode = vehicleCoreDto?.vehicleCode,
            welroNiaActive = isWelroNiaActive,
            immobilizerOn = isImmobilizerOn,
            vehiclePackageInformation = vehiclePackageInfo
        )
    }
