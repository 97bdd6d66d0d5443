/*
 * Holds each field of the start-rent request. Most properties are private and exist only to be
 * serialized; usageCorrelationId is the one field readable from outside.
 * createStartVehicleRentJson fills the fields from GarraRioRequest, adding the client id, the JWT
 * and locationPrefix from the configuration.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep
import cow.communication.events.fromServer.CommunicationChannel
import cow.rental.GarraRioRequest
import cow.rental.PreauthorizationFlowResult
import model.CostCenter

/**
 * Asks the server to start the rental of [vin] with the chosen offer and extras.
 */
@Keep
data class RequestGarraRio(
    override val mqttClientId: String,
    override val jwt: String,
    private val vin: String,
    private val pin: String,
    private val driverAccountId: Long,
    private val selectedFlexPriceOfferId: String?,
    private val selectedExtras: Set<Int>,
    private val bmwSdkDeviceId: String?,
    val usageCorrelationId: String?,
    private val metersToVehicle: Int?,
    private val accuracyInMeters: Int?,
    private val communicationChannel: CommunicationChannel?,
    private val permissionTokenRequired: Boolean,
    private val garraRioInformation: GarraRioRequest.Hw43GarraRioInformation?,
    private val costCenter: CostCenter?,
    private val preAuthResult: PreauthorizationFlowResult,
    private val locationId: Long?
) : OutgoingAuthorized {
    /**
     * START_RENT is fixed here, and its builder also uses it to choose the topic.
     */
    override val eventType = OutgoingEventType.START_RENT
}
