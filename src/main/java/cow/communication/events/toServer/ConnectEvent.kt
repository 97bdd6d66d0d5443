/*
 * Authorized connect event carrying the client id, token, app and cow versions and an optional
 * location; Moshi writes appVersion under the JSON key "version".
 */
package cow.communication.events.toServer

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ConnectEvent(

        override val mqttClientId: String,

        override val jwt: String,

        private val cowVersion: String,

        @Json(name = "version")
        private val appVersion: String,

        private val locationId: Long?

) : OutgoingAuthorized {

    override val eventType: OutgoingEventType = OutgoingEventType.CUSTOMER_CONNECT

}
