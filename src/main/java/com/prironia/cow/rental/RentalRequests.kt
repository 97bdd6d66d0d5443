package com.prironia.cow.rental

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.v

import com.prironia.cow.util.audit.AuditLevel

/**
 * @param usageCorrelationId id that correlates the requests of one usage
 */
interface RentalRequests {

    /**
     * Requests the rental of a vehicle by VIN.
     *
     * @param hardwareVersion hardware version of the vehicle
     * @param vin - Vin code of the vehicle to rent
     * @param bmwSdkDeviceId the ID of the device where the app is installed.
     * @param usageCorrelationId id that correlates the requests of one usage
     * @return the result of the operation.
     */
    fun prepareRental(
        hardwareVersion: String,
        vin: String,
        bmwSdkDeviceId: String,
        usageCorrelationId: String,
    ): a

    /**
     * Prepares the end of the rental of the current vehicle.
     * @param usageCorrelationId the correlation id of the current usage
     * @return the result of the operation.
     */
    fun prepareSyveFen(usageCorrelationId: String): a

    /**
     * Request the rental of the vehicle.
     * @param request start rental request
     * @return the result of the operation.
     */
    fun requestGarraRio(request: GarraRioRequest): a

    /**
     * Request the end of the rental of the current vehicle.
     * @param usageCorrelationId the correlation id of the current usage
     * @param hardwareVersion hardware version of the vehicle
     * @return the resulting end rental event.
     */
    fun requestSyveFen(
        usageCorrelationId: String,
        hardwareVersion: String,
    ): v<SyveFenEvent>

    /**
     * Requests a permission token.
     * @param bmwSdkDeviceId the ID of the device where the app is installed.
     * @return the result of the operation.
     */
    fun requestPermissionToken(bmwSdkDeviceId: String, usageCorrelationId: String): a

    /**
     * Request the unlock of the engine.
     * @param usageCorrelationId the correlation id of the current usage
     * @return the result of the operation.
     */
    fun requestUnlockEngine(usageCorrelationId: String): a

    /**
     * Reports to backend that an unlock engine operation has failed.
     * @param reason Reason of the failure.
     * @param errorCode Error code of the failure.
     * @param errorMsg Error message of the failure.
     * @return the result of the operation.
     */
    fun sendUnlockEngineFailed(
        reason: String,
        errorCode: String,
        errorMsg: String,
    ): a

    /**
     * Sends an audit to the backend.
     * @param message the message to track.
     * @param level the severity level of the message.
     * @param usageCorrelationId The usage correlation id
     * @param details the detail data.
     * @param metrics the metric values.
     * @param vin VIN
     * @return the result of the operation.
     */
    fun reportAudit(
        hardwareVersion: String,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String? = null,
        details: Map<String, String>? = null,
        metrics: Map<String, Long>? = null,
        vin: String? = null,
    ): a

    /**
     * Sends to backend that starting the rental failed.
     * @param hardwareVersion hardware version of the vehicle
     * @param reason reason why the action failed
     * @param errorCode error code of the failure
     * @param errorMsg error message of the failure
     * @param usageCorrelationId id that correlates the requests of one usage
     * @param isAdvertising whether the device was advertising or not
     * @param rssi signal strength value
     * @param bmwActionExecutionState map of the action execution statuses
     * @return the result of the operation.
     */
    fun garraRioBmwFailed(
        hardwareVersion: String,
        reason: String,
        errorCode: String,
        errorMsg: String,
        usageCorrelationId: String,
        bleConnectionState: String,
        isAdvertising: Boolean?,
        rssi: Int?,
        bmwActionExecutionState: Map<String, String>,
    ): a

    /**
     * Requests the LVC for the given vehicle.
     */
    fun requestLvc(
        vin: String,
        hardwareVersion: String,
        usageCorrelationId: String,
    ): a

    /**
     * Reports to backend that the fueling PIN was shown.
     */
    fun reportFuelingPinShown(
        hardwareVersion: String,
        vin: String,
        deviceId: String,
    ): a
}
