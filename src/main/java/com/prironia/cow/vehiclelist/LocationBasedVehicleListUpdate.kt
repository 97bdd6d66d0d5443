/*
 * Pairs a location id with the vehicles reported for it in one update.
 */
package com.prironia.cow.vehiclelist

data class LocationBasedVehicleListUpdate(val locationId: Long, val vehicles: List<CowVehicle>)
