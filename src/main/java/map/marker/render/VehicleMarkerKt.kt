/*
 * Extension properties that turn a MarkerVehicle's flags into a selection flag and a pin drawable
 * through two private helpers. The pin choice is checked in order: rentability first, then
 * reservation, then selection.
 */
package map.marker.render

import androidx.annotation.DrawableRes
import feature.map.marker.R
import map.marker.vehicle.data.MarkerVehicle

val MarkerVehicle.isSelected: Boolean
    get() = drawAsSelected()

val MarkerVehicle.pinResId: Int
    @DrawableRes
    get() {
        return pinResourceId()
    }

private fun MarkerVehicle.drawAsSelected(): Boolean {
    // A reserved vehicle counts as selected even when it is not highlighted.
    return isHighlighted || isReserved
}

@DrawableRes
private fun MarkerVehicle.pinResourceId(): Int {
    // The first true branch wins, so a vehicle that is not rentable gets unrentable_pin even when
    // it is reserved.
    return when {
        !isRentable -> R.drawable.unrentable_pin
        isReserved -> R.drawable.reserved_pin
        !drawAsSelected() -> R.drawable.unrentable_pin
        else -> R.drawable.rentable_pin
    }
}
