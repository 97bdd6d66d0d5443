/*
 * Holds a prebooked free-floating vehicle and the time its reservation expires.
 */
package prebooking3

import model.Vehicle
import org.threeten.bp.ZonedDateTime

data class FreeFloatingPrebookedReservationData(val vehicle: Vehicle, val expiresAt: ZonedDateTime)
