/*
 * Lists the rental preconditions, each with an integer priority shared in pairs.
 */
package com.prironia.trip.preconditions

enum class RentalPrecondition(val priority: Int) {
    BLUETOOTH(0),
    LOCATIONS(0),
    LOCATION_PERMISSION(1),
    BLUETOOTH_PERMISSIONS(1),
}
