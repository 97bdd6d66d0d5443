/*
 * Screen-level trip status, mapped one-to-one from the stored prebooking states except UNKNOWN.
 */
package prebooking.details

sealed class TripStatus {
    object Confirmed : TripStatus()
    object Pending : TripStatus()
    object Issue : TripStatus()
    object Cancelled : TripStatus()
}
