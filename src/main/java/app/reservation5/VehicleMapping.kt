/*
 * Converts two source models into the shared reservation vehicle. Most fields come from
 * buildSeries, but the mappers differ in the sources for plate, image and seats, and in fuel
 * level.
 */
package app.reservation5

import model.Vehicle
import altavan.provider.stations.data.RentalPriviVan

/**
 * Copies the plate from numberPlate, so the vehicle maps to Ready whenever that plate is not
 * blank.
 */
fun Vehicle.fromVehicle(): StationReservedVehicle = StationReservedVehicle(
    vin = vin,
    licencePlate = numberPlate,
    imageUrl = imageUrl,
    vehicleName = buildSeries.vehicleName,
    brandName = buildSeries.brandName,
    isAutomatic = isAutomatic,
    seating = buildSeries.seating,
    transmission = transmission,
    engineType = buildSeries.engineType,
    fuelLevel = fuelLevel
)

/**
 * The plate is forced empty and fuelLevel keeps its null default, so the result always maps to
 * Upcoming. Seating comes from seats, not buildSeries.
 */
fun RentalPriviVan.fromPriviVan(): StationReservedVehicle = StationReservedVehicle(
    vin = vin,
    licencePlate = "",
    imageUrl = vehicleImageUrl,
    vehicleName = buildSeries.vehicleName,
    brandName = buildSeries.brandName,
    isAutomatic = isAutomatic,
    seating = seats,
    transmission = transmission,
    engineType = buildSeries.engineType
)
