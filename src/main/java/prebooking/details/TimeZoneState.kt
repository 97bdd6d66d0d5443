/*
 * Tells whether the trip's free-cancellation time reads the same on the device.
 */
package prebooking.details

sealed class TimeZoneState {
    object SameTimeZone : TimeZoneState()
    data class DifferentTimeZone(val preboookingLocationId: Int) : TimeZoneState()
}
