/*
 * Authorized PREPARE_END_RENTAL request carrying only the client id, the JWT and a nullable usage
 * correlation id.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class PrepareSyveFenEvent(
  override val mqttClientId: String,
  override val jwt: String,
  val usageCorrelationId: String?
) : OutgoingAuthorized {
  override val eventType = OutgoingEventType.PREPARE_END_RENTAL
}
