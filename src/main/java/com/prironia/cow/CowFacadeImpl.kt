package com.prironia.cow

import android.content.Context
import com.prironia.cow.communication.MessageReceiver
import com.prironia.cow.communication.topicfactory.TopicFactoryDataRepository
import com.prironia.cow.connection.ConnectionCallback
import com.prironia.cow.connection.ConnectionResponses
import com.prironia.cow.rental.GarraRioRequest
import com.prironia.cow.util.audit.AuditLevel

/**
 * The private constructor's defaults build one ConnectionCallback and hand it to both
 * MessageReceiver and the connection, so connection events and message responses share a single
 * callback instance; create is the only way in and never overrides them.
 */
internal class CowFacadeImpl private constructor(
    context: Context,
    topicFactoryDataRepository: TopicFactoryDataRepository,
    connectionCallback: ConnectionCallback = ConnectionCallback(),
    messageReceiver: MessageReceiver = MessageReceiver(connectionCallback),
    private val cowConnection: CowConnectionImpl = CowConnectionImpl(
        context = context,
        eventListener = messageReceiver,
        connectionEventListener = connectionCallback,
        topicFactoryDataRepository = topicFactoryDataRepository
    )
) : CowFacade,
    CowConnection by cowConnection,
    MessageResponses by messageReceiver,
    ConnectionResponses by connectionCallback {

    // Requests are sent through the connection's current cow instance, looked up on every call.

    override fun prepareSyveFen(usageCorrelationId: String?) =
        cowConnection.cow.prepareSyveFen(usageCorrelationId)

    /**
     * Like every request below, this passes its arguments through unchanged, so the argument order
     * must match the cow method's parameter order.
     */
    override fun prepareRental(
        hardwareVersion: String,
        vin: String,
        bmwSdkDeviceId: String?,
        usageCorrelationId: String?
    ) = cowConnection.cow.prepareRental(hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId)

    /**
     * Unlike most requests this returns Unit, discarding whatever the cow call returns.
     */
    override fun registerToLocationVehicles(locationId: Long) {
        cowConnection.cow.registerToLocationVehicles(locationId)
    }

    override fun reportAudit(
        hardwareVersion: String,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String?,
        details: Map<String, String>?,
        metrics: Map<String, Long>?,
        vin: String?
    ) = cowConnection.cow.reportAudit(hardwareVersion, message, level, usageCorrelationId, details, metrics, vin)

    override fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String) =
        cowConnection.cow.reportFuelingPinShown(hardwareVersion, vin, deviceId)

    override fun requestBlinkVehicle(vin: String, hardwareVersion: String) =
        cowConnection.cow.requestBlinkVehicle(vin, hardwareVersion)

    override fun requestCancelReservation(vin: String, reason: String?) =
        cowConnection.cow.requestCancelReservation(vin, reason)

    override fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String) =
        cowConnection.cow.requestSyveFen(usageCorrelationId, hardwareVersion)

    override fun requestExtendReservation(
        hardwareVersion: String,
        reservationUuid: String,
        offerId: String,
        paymentProfileUuid: String
    ) = cowConnection.cow.requestExtendReservation(hardwareVersion, reservationUuid, offerId, paymentProfileUuid)

    override fun requestLvc(vin: String, hardwareVersion: String, usageCorrelationId: String?) =
        cowConnection.cow.requestLvc(vin, hardwareVersion, usageCorrelationId)

    override fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?) =
        cowConnection.cow.requestPermissionToken(bmwSdkDeviceId, usageCorrelationId)

    override fun requestReservation(
        vin: String,
        hardwareVersion: String,
        agreedToBeCharged: Boolean,
        paymentProfileId: Long?
    ) = cowConnection.cow.requestReservation(vin, hardwareVersion, agreedToBeCharged, paymentProfileId)

    override fun requestGarraRio(request: GarraRioRequest) =
        cowConnection.cow.requestGarraRio(request)

    override fun requestUnlockEngine(usageCorrelationId: String?) =
        cowConnection.cow.requestUnlockEngine(usageCorrelationId)

    override fun sendUnlockEngineFailed(reason: String?, errorCode: String?, errorMsg: String?) =
        cowConnection.cow.sendUnlockEngineFailed(reason, errorCode, errorMsg)

    /**
     * Failure details go through one by one in the same order; several share type String?, so a
     * swapped argument would still compile.
     */
    override fun garraRioBmwFailed(
        hardwareVersion: String,
        reason: String?,
        errorCode: String?,
        errorMsg: String?,
        usageCorrelationId: String?,
        bleConnectionState: String?,
        isAdvertising: Boolean?,
        rssi: Int?,
        bmwActionExecutionState: Map<String, String>?
    ) = cowConnection.cow.garraRioBmwFailed(
        hardwareVersion,
        reason,
        errorCode,
        errorMsg,
        usageCorrelationId,
        bleConnectionState,
        isAdvertising,
        rssi,
        bmwActionExecutionState
    )

    override fun unregisterFromLocationVehicles(locationId: Long) {
        cowConnection.cow.unregisterFromLocationVehicles(locationId)
    }

    /**
     * Forwarded to the cow instance current at call time; a cow created later by the connection
     * does not receive this token from here.
     */
    override fun updateAuthToken(authToken: String?) {
        cowConnection.cow.updateAuthToken(authToken)
    }

    /**
     * The only public way to build the facade, so every instance uses the default wiring.
     */
    companion object {
        fun create(
            context: Context,
            topicFactoryDataRepository: TopicFactoryDataRepository
        ): CowFacadeImpl =
            CowFacadeImpl(
                context = context,
                topicFactoryDataRepository = topicFactoryDataRepository
            )
    }
}
