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
 * The app's one COW facade. One [ConnectionCallback] is handed to the [MessageReceiver] and the
 * connection, so connection events and message responses share it; requests go to the request
 * services of the connection's current [Cow], looked up on every call (a call while no connection
 * runs throws the disconnection error).
 */
internal class CowFacadeImpl private constructor(
    connectionCallback: ConnectionCallback,
    messageReceiver: MessageReceiver,
    private val cowConnection: CowConnectionImpl
) : CowFacade,
    CowConnection by cowConnection,
    MessageResponses by messageReceiver,
    ConnectionResponses by connectionCallback {

    private val cow: Cow
        get() = cowConnection.cow

    override fun updateAuthToken(token: String?) = cow.configService.updateAuthToken(token)

    override fun registerToLocationVehicles(locationId: Long) = cow.locationService.registerToLocationVehicles(locationId)

    override fun unregisterFromLocationVehicles(locationId: Long) = cow.locationService.unregisterFromLocationVehicles(locationId)

    override fun requestGarraRio(request: GarraRioRequest) = cow.rentalService.requestGarraRio(request)

    override fun requestUnlockEngine(usageCorrelationId: String?) = cow.rentalService.requestUnlockEngine(usageCorrelationId)

    override fun sendUnlockEngineFailed(reason: String?, errorCode: Int?, errorMsg: String?) =
        cow.rentalService.sendUnlockEngineFailed(reason, errorCode, errorMsg)

    override fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String) =
        cow.rentalService.requestSyveFen(usageCorrelationId, hardwareVersion)

    override fun startMobileVCS(vin: String, vehicleLatitude: Double, vehicleLongitude: Double, syveFenStartDate: Date, syveFenCriteria: List<String>) =
        cow.rentalService.startMobileVCS(vin, vehicleLatitude, vehicleLongitude, syveFenStartDate, syveFenCriteria)

    override fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?) =
        cow.rentalService.requestPermissionToken(bmwSdkDeviceId, usageCorrelationId)

    override fun prepareRental(hardwareVersion: String, vin: String, bmwSdkDeviceId: String?, usageCorrelationId: String?) =
        cow.rentalService.prepareRental(hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId)

    override fun prepareSyveFen(usageCorrelationId: String?) = cow.rentalService.prepareSyveFen(usageCorrelationId)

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
    ) = cow.rentalService.garraRioBmwFailed(
        hardwareVersion, reason, errorCode, errorMsg, usageCorrelationId, bleConnectionState, isAdvertising, rssi, bmwActionExecutionState
    )

    override fun publishDrunkDrivingRequest(vin: String, locationId: Long) = cow.rentalService.publishDrunkDrivingRequest(vin, locationId)

    override fun publishMobileVehicleStatusUpdateEventHW43(vehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, vin: String) =
        cow.rentalService.publishMobileVehicleStatusUpdateEventHW43(vehicleStatus, hardwareVersion, vin)

    override fun requestSyveFenOffline(offlineVehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, usageCorrelationId: String?) =
        cow.rentalService.requestSyveFenOffline(offlineVehicleStatus, hardwareVersion, usageCorrelationId)

    override fun sendOfflineSyveFenFailure(reason: String?, usageCorrelationId: String?, hardwareVersion: String) =
        cow.rentalService.sendOfflineSyveFenFailure(reason, usageCorrelationId, hardwareVersion)

    override fun reportAudit(
        hardwareVersion: String,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String?,
        details: Map<String, String>?,
        metrics: Map<String, Long>?,
        vin: String?
    ) = cow.rentalService.reportAudit(hardwareVersion, message, level, usageCorrelationId, details, metrics, vin)

    override fun reportWelroNiaFeedback(vin: String, fuelingSurveyComment: String?, fuelingTransactionId: String, rating: Int, fuelingProvider: String) =
        cow.rentalService.reportWelroNiaFeedback(vin, fuelingSurveyComment, fuelingTransactionId, rating, fuelingProvider)

    override fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String) =
        cow.rentalService.reportFuelingPinShown(hardwareVersion, vin, deviceId)

    override fun requestReservation(vin: String, hardwareVersion: String, agreedToBeCharged: Boolean, paymentProfileId: Long?, isReservationRolloverEnabled: Boolean) =
        cow.reservationService.requestReservation(vin, hardwareVersion, agreedToBeCharged, paymentProfileId, isReservationRolloverEnabled)

    override fun requestExtendReservation(hardwareVersion: String, reservationUuid: String, offerId: String, paymentProfileUuid: String) =
        cow.reservationService.requestExtendReservation(hardwareVersion, reservationUuid, offerId, paymentProfileUuid)

    override fun requestCancelReservation(vin: String, reason: ReservationCancellation) = cow.reservationService.requestCancelReservation(vin, reason)

    override fun requestBlinkVehicle(vin: String, hardwareVersion: String) = cow.reservationService.requestBlinkVehicle(vin, hardwareVersion)

    companion object {
        /**
         * The only way to build the facade, so every instance shares one callback between its
         * receiver and its connection.
         */
        fun create(context: Context, topicFactoryDataRepository: TopicFactoryDataRepository, scheduler: Scheduler): CowFacade {
            val connectionCallback = ConnectionCallback()
            val messageReceiver = MessageReceiver(connectionCallback)
            return CowFacadeImpl(
                connectionCallback,
                messageReceiver,
                CowConnectionImpl(context, messageReceiver, connectionCallback, topicFactoryDataRepository, scheduler)
            )
        }
    }
}
