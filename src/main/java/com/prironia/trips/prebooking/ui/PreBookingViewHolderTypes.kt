/*
 * Ten constants, one per kind of upcoming-trip row, from header and notification through extras
 * and days to the total price item.
 */
package com.prironia.trips.prebooking.ui

enum class PreBookingViewHolderTypes {
    UpcomingTripsHeader,
    UpcomingTripsNotification,
    UpcomingTripsVehicleCard,
    UpcomingTripsGenericData,
    Button,
    UpcomingFooterData,
    UpcomingTripDivider,
    UpcomingSelectedExtras,
    UpcomingTripDays,
    TotalPriceItem
}
