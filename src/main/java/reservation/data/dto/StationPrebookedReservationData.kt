/*
 * Holds a station reservation's vehicle, optional station address and expiry moment.
 */
package reservation.data.dto

import model.Vehicle

import org.threeten.bp.ZonedDateTime

data class StationPrebookedReservationData(
    val vehicle: Vehicle,
    val stationAddress: String?,
    val expiresAt: ZonedDateTime
)
