/*
 * Holds the inputs of one GarraRio request as an immutable value; optional location, channel and
 * Bluetooth details default to null, skipLvc defaults to false, and every other field must be
 * given.
 */
package com.prironia.cow.rental

import androidx.annotation.Keep
import com.prironia.cow.communication.events.fromServer.CommunicationChannel

@Keep
data class GarraRioRequest(
    val lvc: String,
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
    val costCenter: String?,
    val skipLvc: Boolean = false,
    val preAuthResult: PreauthorizationFlowResult
) {
    enum class BluetoothLocationVerificationResult {
        SUCCESS,
        NO_MAC_ADDRESS,
        FAILED,
        OUT_OF_REACH
    }

    /**
     * Bluetooth check details: rssi may be null, errorMsg defaults to null, and a verification
     * result is always required.
     */
    @Keep
    data class Hw43GarraRioInformation(
        val rssi: Int?,
        val errorMsg: String? = null,
        val bluetoothLocationVerificationResult: BluetoothLocationVerificationResult
    )
}
