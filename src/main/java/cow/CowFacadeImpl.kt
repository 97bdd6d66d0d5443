/*
 * Implements CowFacade by combining a connection, a message receiver and a connection callback.
 * Connection, incoming-message and connection-response calls are delegated with Kotlin's by to
 * those objects. Each request method forwards its arguments unchanged to one of the rental,
 * reservation, location or config services of cowConnection.cow. Construction goes only through
 * create, so each facade builds its own callback, receiver and connection, and the same
 * ConnectionCallback serves the receiver, the connection and ConnectionResponses.
 */
package cow

import android.content.Context
import cow.communication.MessageReceiver
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.connection.ConnectionCallback
import cow.connection.ConnectionResponses
import cow.rental.GarraRioRequest
import cow.rental.HW43OfflineVehicleStatus
import cow.reservation.ReservationCancellation
import cow.util.audit.AuditLevel
import io.reactivex.rxjava3.core.Scheduler
import java.util.Date

/**
 * Default values are evaluated in parameter order, so connectionCallback exists before
 * messageReceiver is built from it, and both before CowConnectionImpl receives them. Only
 * cowConnection is kept as a property; the others stay reachable through delegation.
 */
internal class CowFacadeImpl private constructor(
    context: Context,
    topicFactoryDataRepository: TopicFactoryDataRepository,
    scheduler: Scheduler,
    connectionCallback: ConnectionCallback = ConnectionCallback(),
    messageReceiver: MessageReceiver = MessageReceiver(connectionCallback),
    private val cowConnection: CowConnectionImpl = CowConnectionImpl(
        context = context,
        messageReceiver = messageReceiver,
        connectionCallback = connectionCallback,
        topicFactoryDataRepository = topicFactoryDataRepository,
        scheduler = scheduler
    )
) : CowFacade,
    CowConnection by cowConnection,
    MessageResponses by messageReceiver,
    ConnectionResponses by connectionCallback {

    // Requests are sent through the services of the connection's current cow instance, looked up
    // on every call.

    override fun prepareSyveFen(usageCorrelationId: String?) =
        cowConnection.cow.rentalService.prepareSyveFen(usageCorrelationId)

    /**
     * Expression body: the return type and value are whatever rentalService.prepareRental returns.
     */
    override fun prepareRental(
        hardwareVersion: String,
        vin: String,
        bmwSdkDeviceId: String?,
        usageCorrelationId: String?
    ) = cowConnection.cow.rentalService.prepareRental(hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId)

    /**
     * Block body, so this returns Unit whatever the service call yields.
     */
    override fun registerToLocationVehicles(locationId: Long) {
        cowConnection.cow.locationService.registerToLocationVehicles(locationId)
    }

    /**
     * Nullable details, metrics and vin are passed on as given, null included.
     */
    override fun reportAudit(
        hardwareVersion: String,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String?,
        details: Map<String, String>?,
        metrics: Map<String, Long>?,
        vin: String?
    ) = cowConnection.cow.rentalService.reportAudit(hardwareVersion, message, level, usageCorrelationId, details, metrics, vin)

    override fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String) =
        cowConnection.cow.rentalService.reportFuelingPinShown(hardwareVersion, vin, deviceId)

    override fun requestBlinkVehicle(vin: String, hardwareVersion: String) =
        cowConnection.cow.reservationService.requestBlinkVehicle(vin, hardwareVersion)

    override fun requestCancelReservation(vin: String, reason: ReservationCancellation) =
        cowConnection.cow.reservationService.requestCancelReservation(vin, reason)

    override fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String) =
        cowConnection.cow.rentalService.requestSyveFen(usageCorrelationId, hardwareVersion)

    /**
     * Arguments are positional and three are Strings, so a reordering here would still compile.
     */
    override fun requestExtendReservation(
        hardwareVersion: String,
        reservationUuid: String,
        offerId: String,
        paymentProfileUuid: String
    ) = cowConnection.cow.reservationService.requestExtendReservation(hardwareVersion, reservationUuid, offerId, paymentProfileUuid)

    override fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?) =
        cowConnection.cow.rentalService.requestPermissionToken(bmwSdkDeviceId, usageCorrelationId)

    /**
     * Both Boolean flags are positional; swapping them would compile and change the request.
     */
    override fun requestReservation(
        vin: String,
        hardwareVersion: String,
        agreedToBeCharged: Boolean,
        paymentProfileId: Long?,
        isReservationRolloverEnabled: Boolean
    ) = cowConnection.cow.reservationService.requestReservation(vin, hardwareVersion, agreedToBeCharged, paymentProfileId, isReservationRolloverEnabled)

    /**
     * The whole request object is forwarded as is.
     */
    override fun requestGarraRio(request: GarraRioRequest) =
        cowConnection.cow.rentalService.requestGarraRio(request)

    override fun requestUnlockEngine(usageCorrelationId: String?) =
        cowConnection.cow.rentalService.requestUnlockEngine(usageCorrelationId)

    override fun sendUnlockEngineFailed(reason: String?, errorCode: Int?, errorMsg: String?) =
        cowConnection.cow.rentalService.sendUnlockEngineFailed(reason, errorCode, errorMsg)

    /**
     * Coordinates, start date and criteria go to rentalService unchanged.
     */
    override fun startMobileVCS(vin: String, vehicleLatitude: Double, vehicleLongitude: Double, syveFenStartDate: Date, syveFenCriteria: List<String>) =
        cowConnection.cow.rentalService.startMobileVCS(vin, vehicleLatitude, vehicleLongitude, syveFenStartDate, syveFenCriteria)

    override fun publishDrunkDrivingRequest(vin: String, locationId: Long) =
        cowConnection.cow.rentalService.publishDrunkDrivingRequest(vin, locationId)

    override fun publishMobileVehicleStatusUpdateEventHW43(vehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, vin: String) =
        cowConnection.cow.rentalService.publishMobileVehicleStatusUpdateEventHW43(vehicleStatus, hardwareVersion, vin)

    override fun requestSyveFenOffline(offlineVehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, usageCorrelationId: String?) =
        cowConnection.cow.rentalService.requestSyveFenOffline(offlineVehicleStatus, hardwareVersion, usageCorrelationId)

    override fun sendOfflineSyveFenFailure(reason: String?, usageCorrelationId: String?, hardwareVersion: String) =
        cowConnection.cow.rentalService.sendOfflineSyveFenFailure(reason, usageCorrelationId, hardwareVersion)

    override fun reportWelroNiaFeedback(vin: String, fuelingSurveyComment: String?, fuelingTransactionId: String, rating: Int, fuelingProvider: String) =
        cowConnection.cow.rentalService.reportWelroNiaFeedback(vin, fuelingSurveyComment, fuelingTransactionId, rating, fuelingProvider)

    /**
     * All nine values are forwarded positionally in declaration order; several share a type, so
     * order must match the service signature.
     */
    override fun garraRioBmwFailed(
        hardwareVersion: String,
        reason: String?,
        errorCode: Int?,
        errorMsg: String?,
        usageCorrelationId: String?,
        bleConnectionState: String?,
        isAdvertising: Boolean?,
        rssi: Int?,
        bmwActionExecutionState: Map<String, String>?
    ) = cowConnection.cow.rentalService.garraRioBmwFailed(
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

    /**
     * Like registerToLocationVehicles, returns Unit.
     */
    override fun unregisterFromLocationVehicles(locationId: Long) {
        cowConnection.cow.locationService.unregisterFromLocationVehicles(locationId)
    }

    /**
     * A null token is passed on to configService as well.
     */
    override fun updateAuthToken(authToken: String?) {
        cowConnection.cow.configService.updateAuthToken(authToken)
    }

    companion object {
        /**
         * Returns the CowFacade interface, so callers cannot reach CowConnectionImpl or the other
         * parts.
         */
        fun create(
            context: Context,
            topicFactoryDataRepository: TopicFactoryDataRepository,
            scheduler: Scheduler
        ): CowFacade =
            CowFacadeImpl(
                context = context,
                topicFactoryDataRepository = topicFactoryDataRepository,
                scheduler = scheduler
            )
    }
}
