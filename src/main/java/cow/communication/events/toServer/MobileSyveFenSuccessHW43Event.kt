/*
 * Authorized outgoing event for the HW43 mobile end-rental success case, carrying the offline
 * vehicle status plus nullable usage correlation and location ids.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep
import cow.rental.HW43OfflineVehicleStatus

@Keep
data class MobileSyveFenSuccessHW43Event(
  override val mqttClientId: String,
  override val jwt: String,
  val usageCorrelationId: String?,
  private val locationId: Long?,
  val vehicleStatus: HW43OfflineVehicleStatus
) : OutgoingAuthorized {
  override val eventType = OutgoingEventType.END_RENTAL_MOBILE_SUCCESS_HW43
}
