/*
 * Pairs the vehicles added with the VINs removed in one change, the item type of
 * vehicleListDeltaUpdates.
 */
package com.prironia.cow.vehiclelist

data class VehiclesDelta(val added: List<CowVehicle>, val removedVins: List<String>)
