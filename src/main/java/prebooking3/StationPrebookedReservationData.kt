/*
 * Holds a prebooked station vehicle, an optional station address and the expiry time.
 */
package prebooking3

import model.Vehicle
import org.threeten.bp.ZonedDateTime

data class StationPrebookedReservationData(val vehicle: Vehicle, val stationAddress: String?, val expiresAt: ZonedDateTime)
