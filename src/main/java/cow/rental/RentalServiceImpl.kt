package cow.rental

import cow.communication.MessageSender
import cow.communication.events.fromServer.DrunkDrivingEvent
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.connection.ConnectionResponses
import cow.connection.failOnDisconnection
import cow.rental.incoming.GarraRioResponse
import cow.rental.incoming.RalmeTecResponse
import cow.rental.incoming.RentalResponses
import cow.rental.incoming.RentalResponsesImpl
import cow.rental.incoming.SyveFenResponse
import cow.toCowError
import cow.util.audit.AuditLevel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * The rental requests of one COW connection, published through its [MessageSender]. Response
 * streams are delegated to the receiver's rental responses, and every request fails when the
 * connection reports a disconnect.
 */
class RentalServiceImpl(
    private val rentalResponses: RentalResponsesImpl,
    private val messageSender: MessageSender,
    private val connectionResponses: ConnectionResponses,
    private val topicFactoryDataRepository: TopicFactoryDataRepository
) : RentalService, RentalResponses by rentalResponses {

    /** Publishes once the topic data gives the hardware version. */
    private fun publishWithHardwareVersion(publish: (String) -> Unit): Completable =
        topicFactoryDataRepository.observeTopicFactoryData()
            .flatMapCompletable { hardwareVersion -> Completable.fromAction { publish(hardwareVersion) } }
            .failOnDisconnection(connectionResponses)

    /** Publishes on subscription; nothing is sent until the caller subscribes. */
    private fun publish(publish: () -> Unit): Completable =
        Completable.fromAction(publish).failOnDisconnection(connectionResponses)

    /**
     * Subscribes to the end rental responses before publishing, so a reply that arrives right
     * after the send is not missed; the first response decides, a cancelled one never emits.
     */
    private fun syveFenResult(publish: () -> Unit): Single<SyveFenEvent> =
        rentalResponses.getSyveFenResponses()
            .doOnSubscribe { publish() }
            .firstOrError()
            .flatMap { response ->
                when (response) {
                    is SyveFenResponse.SyveFenSuccess -> Single.just<SyveFenEvent>(SyveFenEvent.SyveFenSuccess)
                    is SyveFenResponse.SyveFenFailure -> Single.just(SyveFenEvent.SyveFenFailed(response.errors.toCowError()))
                    SyveFenResponse.SyveFenCancelled -> Single.never()
                }
            }
            .failOnDisconnection(connectionResponses)

    override fun requestGarraRio(request: GarraRioRequest): Completable =
        rentalResponses.getGarraRioResponses()
            .doOnSubscribe { messageSender.publishStartVehicleRentAction(request) }
            .firstOrError()
            .flatMapCompletable {
                when (it) {
                    GarraRioResponse.GarraRioSuccess -> Completable.complete()
                    is GarraRioResponse.GarraRioFailure -> Completable.error(GarraRioFailedException(it.errors.toCowError()))
                }
            }
            .failOnDisconnection(connectionResponses)

    override fun requestUnlockEngine(usageCorrelationId: String?): Completable =
        topicFactoryDataRepository.observeTopicFactoryData()
            .flatMap { hardwareVersion ->
                rentalResponses.getRalmeTecResponses()
                    .doOnSubscribe { messageSender.publishUnlockVehicleEngine(hardwareVersion, usageCorrelationId) }
                    .firstOrError()
            }
            .flatMapCompletable {
                when (it) {
                    RalmeTecResponse.RalmeTecSuccess -> Completable.complete()
                    is RalmeTecResponse.RalmeTecFailure -> Completable.error(UnlockVehicleEngineFailedException(it.errors.toCowError()))
                }
            }
            .failOnDisconnection(connectionResponses)

    override fun sendUnlockEngineFailed(reason: String?, errorCode: Int?, errorMsg: String?): Completable =
        publishWithHardwareVersion { messageSender.publishUnlockEngineFailed(it, reason, errorCode, errorMsg) }

    override fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String): Single<SyveFenEvent> =
        syveFenResult { messageSender.publishEndVehicleRentAction(hardwareVersion, usageCorrelationId) }

    override fun startMobileVCS(
        vin: String,
        vehicleLatitude: Double,
        vehicleLongitude: Double,
        syveFenStartDate: Date,
        syveFenCriteria: List<String>
    ): Single<SyveFenEvent> =
        syveFenResult { messageSender.publishMobileVCS(vin, vehicleLatitude, vehicleLongitude, syveFenStartDate, syveFenCriteria) }

    override fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?): Completable =
        publishWithHardwareVersion { messageSender.publishRequestPermissionToken(it, bmwSdkDeviceId, usageCorrelationId) }

    override fun prepareRental(hardwareVersion: String, vin: String, bmwSdkDeviceId: String?, usageCorrelationId: String?): Completable =
        publish { messageSender.publishPrepareRental(hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId) }

    override fun prepareSyveFen(usageCorrelationId: String?): Completable =
        publishWithHardwareVersion { messageSender.publishPrepareSyveFen(it, usageCorrelationId) }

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
    ): Completable {
        // Published when called, before anyone subscribes; the result only carries the
        // disconnection check.
        messageSender.publishStartBmwRentalFailed(
            hardwareVersion, reason, errorCode, errorMsg, usageCorrelationId, bleConnectionState, isAdvertising, rssi, bmwActionExecutionState
        )
        return Completable.complete().failOnDisconnection(connectionResponses)
    }

    override fun publishDrunkDrivingRequest(vin: String, locationId: Long): Single<DrunkDrivingEvent> =
        rentalResponses.observeDrunkDrivingResponse()
            .doOnSubscribe { messageSender.publishDrunkDrivingRequest(vin, locationId) }
            .firstOrError()
            .failOnDisconnection(connectionResponses)

    override fun publishMobileVehicleStatusUpdateEventHW43(vehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, vin: String): Completable =
        publish { messageSender.publishMobileVehicleStatusUpdateHW43(vehicleStatus, hardwareVersion, vin) }

    override fun requestSyveFenOffline(
        offlineVehicleStatus: HW43OfflineVehicleStatus,
        hardwareVersion: String,
        usageCorrelationId: String?
    ): Single<SyveFenEvent> =
        syveFenResult { messageSender.publishEndVehicleRentalOfflineAction(offlineVehicleStatus, hardwareVersion, usageCorrelationId) }

    override fun sendOfflineSyveFenFailure(reason: String?, usageCorrelationId: String?, hardwareVersion: String): Completable =
        publish { messageSender.publishOfflineSyveFenFailed(reason, hardwareVersion, usageCorrelationId) }

    override fun reportAudit(
        hardwareVersion: String,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String?,
        details: Map<String, String>?,
        metrics: Map<String, Long>?,
        vin: String?
    ): Completable = publish { messageSender.publishAudit(hardwareVersion, message, level, usageCorrelationId, details, metrics, vin) }

    override fun reportWelroNiaFeedback(
        vin: String,
        fuelingSurveyComment: String?,
        fuelingTransactionId: String,
        rating: Int,
        fuelingProvider: String
    ): Completable = publish {
        messageSender.publishWelroNiaFeedback(vin, fuelingSurveyComment, fuelingTransactionId, rating, fuelingProvider)
    }

    override fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String): Completable =
        publish { messageSender.publishFuelingPinShownReport(hardwareVersion, vin, deviceId) }
}
