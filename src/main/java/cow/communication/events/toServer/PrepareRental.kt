/*
 * Authorized request sent to prepare a rental for a vin. The device id, user language and usage
 * correlation id are optional and default to null.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class PrepareRental(
  override val mqttClientId: String,
  override val jwt: String,
  private val vin: String,
  private val bmwSdkDeviceId: String? = null,
  private val userLanguage: String? = null,
  val usageCorrelationId: String? = null
) : OutgoingAuthorized {
  override val eventType = OutgoingEventType.PREPARE_RENTAL
}
