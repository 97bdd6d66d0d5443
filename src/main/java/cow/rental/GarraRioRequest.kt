/*
 * Bundles the inputs of a GarraRio request into one immutable value: vehicle PIN and VIN, driver
 * account, chosen offer and extras, device and distance details, and the preauthorization result.
 */
package cow.rental

import androidx.annotation.Keep
import cow.communication.events.fromServer.CommunicationChannel
import model.CostCenter

@Keep
data class GarraRioRequest(
    val pin: String,
    val vin: String,
    val driverAccountId: Long,
    val selectedFlexPriceOfferId: String?,
    val selectedExtras: Set<Int>,
    val hardwareVersion: String,
    val bmwSdkDeviceId: String? = null,
    val usageCorrelationId: String? = null,
    val metersToVehicle: Int? = null,
    val accuracyInMeters: Int? = null,
    val communicationChannel: CommunicationChannel? = null,
    val permissionTokenRequired: Boolean,
    val garraRioInformation: Hw43GarraRioInformation? = null,
    val costCenter: CostCenter?,
    val preAuthResult: PreauthorizationFlowResult
) {
    /**
     * Only the verification result is required here; rssi and errorMsg may be null.
     */
    @Keep
    data class Hw43GarraRioInformation(
        val rssi: Int?,
        val errorMsg: String? = null,
        val bluetoothLocationVerificationResult: BluetoothLocationVerificationResult
    )

    enum class BluetoothLocationVerificationResult {
        SUCCESS, NO_MAC_ADDRESS, FAILED, OUT_OF_REACH
    }
}
