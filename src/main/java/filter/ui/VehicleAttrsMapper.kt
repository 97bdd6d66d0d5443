/*
 * Maps each VehicleAttrs value to its filter-state-changed analytics event, carrying whether that
 * filter is now checked; the file-level SuppressLint silences the AnalyticsReporting lint check
 * here.
 */
@file:SuppressLint("AnalyticsReporting")

package filter.ui

import android.annotation.SuppressLint
import app.config.AnalyticsTracker
import model.VehicleAttrs

/**
 * The when has no else branch, so adding a VehicleAttrs constant breaks compilation until it gets
 * an event; for example FIVE_SEATS with true yields FilterStateChangedFiveSeats(true).
 */
internal fun VehicleAttrs.toFilterItem(
    isChecked: Boolean
): AnalyticsTracker.AnalyticsEvent = when (this) {
    VehicleAttrs.CHILD_SEAT -> AnalyticsTracker.AnalyticsEvent.FilterStateChangedChildSeat(isChecked)
    VehicleAttrs.BIKE_RACK -> AnalyticsTracker.AnalyticsEvent.FilterStateChangedBikeRack(isChecked)
    VehicleAttrs.TWO_SEATS -> AnalyticsTracker.AnalyticsEvent.FilterStateChangedTwoSeats(isChecked)
    VehicleAttrs.FOUR_SEATS -> AnalyticsTracker.AnalyticsEvent.FilterStateChangedFourSeats(isChecked)
    VehicleAttrs.FIVE_SEATS -> AnalyticsTracker.AnalyticsEvent.FilterStateChangedFiveSeats(isChecked)
    VehicleAttrs.ELECTRIC -> AnalyticsTracker.AnalyticsEvent.FilterStateChangedElectricVehicle(isChecked)
    VehicleAttrs.COMBUSTION -> AnalyticsTracker.AnalyticsEvent.FilterStateChangedCombustionVehicle(isChecked)
}
