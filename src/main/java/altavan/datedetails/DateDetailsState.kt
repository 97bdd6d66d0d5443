/*
 * Formatted date, time and duration strings, the start warning flag, and an optional city id.
 */
package altavan.datedetails

data class DateDetailsState(
        val startDate: String,
        val startTime: String,
        val endDate: String,
        val endTime: String,
        val duration: String,
        val showStartTripWarning: Boolean,
        val differentTimeZone: Int?
)
