/*
 * Authorized outgoing event keyed by vin that carries an HW43 offline vehicle status; its
 * mqttClientId may be null, as Outgoing allows.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep
import cow.rental.HW43OfflineVehicleStatus

/**
 * Sends vehicle status information to the server.
 */
@Keep
data class MobileVehicleStatusUpdate(
  override val mqttClientId: String?,
  override val jwt: String,
  val vin: String,
  val vehicleStatus: HW43OfflineVehicleStatus
) : OutgoingAuthorized {
  override val eventType = OutgoingEventType.MOBILE_VEHICLE_STATUS_UPDATE
}
