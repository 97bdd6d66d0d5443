/*
 * Holds a rented vehicle's state for the offline trip-safety flow as a Moshi-mapped data class.
 * Each property is read and written under a single-letter JSON key, so renaming a property is
 * harmless, but changing a key stops JSON written with the old key from mapping onto that
 * property.
 */
package com.prironia.trip.safety.offline

import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.maps.model.LatLng
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.Generation
import com.prironia.vehicle.HardwareVersion
import com.squareup.moshi.Json

/**
 * Nullable properties may be absent from the JSON, while non-null ones such as vin, coordinates
 * and startTimestamp must be present to build an instance.
 */
data class ObfuscatedRentedVehicle(
    @Json(name = "a")
    val numberPlate: String?,
    @Json(name = "b")
    val fuelingPin: String?,
    @Json(name = "c")
    val fuelLevel: Int?,
    @Json(name = "d")
    val mileageKm: Int?,
    @Json(name = "e")
    val hardwareVersion: HardwareVersion,
    @Json(name = "f")
    val generation: Generation,
    @Json(name = "g")
    val fuelType: FuelType,
    @Json(name = "h")
    val locationId: Int,
    @Json(name = "i")
    val vin: String,
    @Json(name = "j")
    val buildSeries: BuildSeries?,
    @Json(name = "k")
    val startTimestamp: Long,
    @Json(name = "l")
    val coordinates: LatLng,
    @Json(name = "m")
    val ignitionIsOn: Boolean,
    @Json(name = "n")
    val packageInfo: VehiclePackageInfoDto?
)
