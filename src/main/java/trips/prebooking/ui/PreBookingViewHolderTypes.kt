/*
 * Names each kind of view holder the prebooking list can show.
 */
package trips.prebooking.ui

/**
 * Reordering these constants changes their ordinal values.
 */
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
