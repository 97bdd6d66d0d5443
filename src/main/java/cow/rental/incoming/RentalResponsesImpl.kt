package cow.rental.incoming

import alvarix.vehicle.VehicleRentalState

import cow.DataStore
import cow.rental.SyveFenCriteria
import cow.rental.Vehicle
import cow.vehiclelist.CowRentedVehicle

/**
 * Falls back to an empty list when the stored rented vehicle has no criteria, so callers never get
 * null.
 */
internal fun getCachedSyveFenCriteriaBackend(): List<SyveFenCriteria> =
    DataStore.rentedVehicle.syveFenCriteria ?: emptyList()

/**
 * Returns null when locationId is null. Throws IllegalArgumentException when the VIN or the rental
 * start timestamp is missing. A missing connected flag becomes true, a missing charging-cable flag
 * false, and a missing rental state UNDEFINED.
 */
internal fun Vehicle.toCowRentedVehicle(): CowRentedVehicle? {
    // The VIN and timestamp checks run only when a locationId is present, so a vehicle without one
    // yields null rather than throwing.
    return locationId?.toLong()?.let { locationId ->
        CowRentedVehicle(
            vin = validVin ?: throw IllegalArgumentException("VIN can't be null"),
            plate = numberplate,
            attributes = attributes,
            fuelLevel = fuelLevel,
            fuelingPin = fuelingPin,
            mileageKm = mileage,
            locationId = locationId,
            buildSeries = buildSeries,
            fuelType = fuelType,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            isConnected = isConnected ?: true,
            rentalStartTimestamp = rentalStartTimestamp
                ?: throw IllegalArgumentException("start rental timestamp can't be null"),
            isChargingCablePlugged = isChargingCablePlugged ?: false,
            isCharging = isCharging,
            vehicleStatusTimestamp = vehicleStatusTimestamp,
            immobilizerOn = isImmobilizerOn,
            secured = isSecured,
            locked = isLocked,
            ignitionOn = isIgnitionOn,
            vehicleRentalState = vehicleRentalState ?: VehicleRentalState.UNDEFINED,
            coordinates = coordinates,
            allowUnlockEngine = isAllowedUnlockEngine,
            hardwareVersion = vehicleCoreDto?.hardwareVersion,
            generation = vehicleCoreDto?.generation,
            vehicleCode = vehicleCoreDto?.vehicleCode,
            welroNiaSupported = isWelroNiaActive,
            rentedPackageInfoDto = vehiclePackageInfo,
            atStationState = atStationState,
            keyless = isKeyless,
            imageUrl = vehicleCoreDto?.imageUrl,
            hadEngineTurnedOnDuringRental = hadEngineTurnedOnDuringRental
        )
    }
}
