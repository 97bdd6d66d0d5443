@file:SuppressLint("AnalyticsReporting")

package filter.ui

import android.annotation.SuppressLint
import app.config.AnalyticsTracker
import model.VehicleAttrs

/**
 * Maps each vehicle attribute to the analytics event reporting its filter toggle; the `when` has
 * no else branch, so adding an enum value fails compilation until it gets its own event here.
 */
internal fun VehicleAttrs.toFilterItem(
    isChecked: Boolean
): AnalyticsTracker.Event = when (this) {
    VehicleAttrs.CHILD_SEAT -> AnalyticsTracker.Event.FilterStateChangedChildSeat(isChecked)
    VehicleAttrs.BIKE_RACK -> AnalyticsTracker.Event.FilterStateChangedBikeRack(isChecked)
    VehicleAttrs.TWO_SEATS -> AnalyticsTracker.Event.FilterStateChangedTwoSeats(isChecked)
    VehicleAttrs.FOUR_SEATS -> AnalyticsTracker.Event.FilterStateChangedFourSeats(isChecked)
    VehicleAttrs.FIVE_SEATS -> AnalyticsTracker.Event.FilterStateChangedFiveSeats(isChecked)
    VehicleAttrs.ELECTRIC -> AnalyticsTracker.Event.FilterStateChangedElectricVehicle(isChecked)
    VehicleAttrs.COMBUSTION -> AnalyticsTracker.Event.FilterStateChangedCombustionVehicle(isChecked)
}
