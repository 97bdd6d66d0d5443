/*
 * Lists the results the prebooking details screen can show: full details for a trip, or the
 * outcome of a cancellation.
 */
package prebooking.details

import trips.prebooking.data.PrebookingTrip

sealed class PrebookingDetailsState {
    /**
     * Fee, trip status and time-zone fields are all derived from selectedTrip when the state is
     * built.
     */
    data class ShowDetails(val selectedTrip: PrebookingTrip,
                           val feesWillApply: Boolean,
                           val tripDetailsState: TripStatus,
                           val userPrebookingTimeZone: TimeZoneState
    ) : PrebookingDetailsState()

    object Cancelled : PrebookingDetailsState()
    object Active : PrebookingDetailsState()
}
