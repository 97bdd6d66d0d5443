/*
 * Base contract for every event sent to the server: a fixed event type plus the sender's MQTT
 * client id.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
  generator = "server_event",
  generateAdapter = false
)
interface Outgoing {
  val eventType: OutgoingEventType
  val mqttClientId: String?
}
