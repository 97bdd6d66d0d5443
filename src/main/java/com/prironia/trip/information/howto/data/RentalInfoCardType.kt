/*
 * Info card types for a rental; only Charge and Unplug cannot be shown offline.
 */
package com.prironia.trip.information.howto.data

enum class RentalInfoCardType(val canBeShownOffline: Boolean) {
    Charge(false),
    Unplug(false),
    Park(true),
    Fuel(true),
    FindKey(true),
    KeylessHw42(true),
    FindGearShift(true),
    FindHandbrake(true),
    UseGearShift(true)
}
