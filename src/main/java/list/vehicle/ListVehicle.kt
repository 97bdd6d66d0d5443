/*
 * Pairs a vehicle with an optional distance, in meters when built by toListVehicles.
 */
package list.vehicle

import model.Vehicle

data class ListVehicle(val vehicle: Vehicle, val distance: Float?)
