/*
 * Disconnect event sent without a token; by default it reports the client as not connected and
 * flags it as a last will.
 */
package cow.communication.events.toServer

data class DisconnectEvent(

        override val mqttClientId: String,

        private val connected: Boolean = false,

        private val lastWill: Boolean = true

) : Outgoing {

    override val eventType: OutgoingEventType = OutgoingEventType.DISCONNECT

}
