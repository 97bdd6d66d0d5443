package map.panel.ui.altaVan.domain

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import provider.stations.data.StationCarAvailabilityDto

/**
 * Represents a request to check car availability at a station for rental.
 * Contains the booking dates and station/location details for the API call.
 */
data class StationCarAvailabilityRequest(
    val stationId: String,
    val locationId: Long,
    val fromDate: ZonedDateTime?,
    val toDate: ZonedDateTime?,
    val nowDate: ZonedDateTime,
) {
    /**
     * Returns the same nullable value as fromDate; no default is applied.
     */
    val fromDateAlias: ZonedDateTime?
        get() = fromDate

    val toDateAlias: ZonedDateTime?
        get() = toDate

    /**
     * Throws IllegalArgumentException if either date is null, so call this only once both booking
     * dates are chosen. Both dates use the same formatter.
     */
    fun toAvailabilityDto() = StationCarAvailabilityDto(
        stationId = stationId,
        fromDate = requireNotNull(fromDate) { "fromDate is required." }.format(DateTimeFormatter.ISO_INSTANT),
        toDate = requireNotNull(toDate) { "toDate is required." }.format(DateTimeFormatter.ISO_INSTANT)
    )
}
