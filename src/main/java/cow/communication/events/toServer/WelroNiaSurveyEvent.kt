/*
 * Authorized event of type DIGITAL_FUELING_SURVEY carrying a vehicle's rating and optional comment
 * for one fueling transaction and its provider.
 */
package cow.communication.events.toServer

data class WelroNiaSurveyEvent(

        override val mqttClientId: String,

        override val jwt: String,

        val vin: String,

        val fuelingSurveyComment: String?,

        val rating: Int,

        val fuelingTransactionId: String,

        val fuelingProvider: String

) : OutgoingAuthorized {

    override val eventType: OutgoingEventType = OutgoingEventType.DIGITAL_FUELING_SURVEY

}
