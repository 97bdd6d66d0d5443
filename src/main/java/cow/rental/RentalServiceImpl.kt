package cow.rental

import io.reactivex.rxjava3.core.Completable as a
import io.reactivex.rxjava3.core.Single as v

import cow.connection.failOnDisconnection
import cow.toCowError
import cow.communication.MessageSender
import cow.communication.events.fromServer.DrunkDrivingEvent
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.connection.ConnectionResponses
import cow.rental.incoming.SyveFenResponse
import cow.rental.incoming.RalmeTecResponse
import cow.rental.incoming.RentalResponses
import cow.rental.incoming.RentalResponsesImpl
import cow.rental.incoming.GarraRioResponse
import cow.util.audit.AuditLevel
import java.util.Date

/**
 * Response streams are delegated to the injected responses object, and every request fails when
 * the connection reports a disconnect.
 */
class RentalServiceImpl(
  private val rentalResponses: RentalResponsesImpl,
  private val messageSender: MessageSender,
  private val connectionResponses: ConnectionResponses,
  private val topicFactoryDataRepository: TopicFactoryDataRepository
) : RentalService, RentalResponses by rentalResponses {

  override fun prepareSyveFen(usageCorrelationId: String?): a {
    // Publishes once per hardware version emitted by the repository; the result completes only
    // when that stream does.
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapCompletable { hardwareVersion ->
        a.fromAction { messageSender.publishPrepareSyveFen(hardwareVersion, usageCorrelationId) }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun prepareRental(
    hardwareVersion: String,
    vin: String,
    bmwSdkDeviceId: String?,
    usageCorrelationId: String?
  ): a {
    // Deferring the publish to subscription means nothing is sent until the caller subscribes, and
    // each subscription sends again.
    return a.fromAction {
      messageSender.publishPrepareRental(hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId)
    }.failOnDisconnection(connectionResponses)
  }

  override fun reportAudit(
    hardwareVersion: String,
    message: String,
    level: AuditLevel,
    usageCorrelationId: String?,
    details: Map<String, String>?,
    metrics: Map<String, Long>?,
    vin: String?
  ): a {
    return a.fromAction {
      messageSender.publishAudit(
          hardwareVersion, message, level, usageCorrelationId, details, metrics, vin
      )
    }.failOnDisconnection(connectionResponses)
  }

  override fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String): a {
    return a.fromAction {
      messageSender.publishFuelingPinShownReport(hardwareVersion, vin, deviceId)
    }.failOnDisconnection(connectionResponses)
  }

  override fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String): v<SyveFenEvent> =
    syveFenResult { messageSender.publishEndVehicleRentAction(hardwareVersion, usageCorrelationId) }

  override fun startMobileVCS(vin: String, vehicleLatitude: Double, vehicleLongitude: Double, syveFenStartDate: Date, syveFenCriteria: List<String>): v<SyveFenEvent> =
    syveFenResult { messageSender.publishMobileVCS(vin, vehicleLatitude, vehicleLongitude, syveFenStartDate, syveFenCriteria) }

  override fun requestSyveFenOffline(offlineVehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, usageCorrelationId: String?): v<SyveFenEvent> =
    syveFenResult { messageSender.publishEndVehicleRentalOfflineAction(offlineVehicleStatus, hardwareVersion, usageCorrelationId) }

  private fun syveFenResult(publish: () -> Unit): v<SyveFenEvent> {
    // The publish runs on subscribe to the response stream, so a reply arriving right after the
    // send is not missed; only the first response is taken.
    return rentalResponses.getSyveFenResponses()
      .doOnSubscribe { publish() }
      .firstOrError()
      .flatMap { response ->
        when (response) {
          is SyveFenResponse.SyveFenSuccess -> v.just(SyveFenEvent.SyveFenSuccess)
          is SyveFenResponse.SyveFenFailure -> v.just(SyveFenEvent.SyveFenFailed(response.errors.toCowError()))
          // Any other response never emits a result
          else -> v.never()
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun publishDrunkDrivingRequest(vin: String, locationId: Long): v<DrunkDrivingEvent> =
    rentalResponses.observeDrunkDrivingResponse()
      .doOnSubscribe { messageSender.publishDrunkDrivingRequest(vin, locationId) }
      .firstOrError()
      .failOnDisconnection(connectionResponses)

  override fun publishMobileVehicleStatusUpdateEventHW43(vehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, vin: String): a =
    a.fromAction { messageSender.publishMobileVehicleStatusUpdateHW43(vehicleStatus, hardwareVersion, vin) }.failOnDisconnection(connectionResponses)

  override fun sendOfflineSyveFenFailure(reason: String?, usageCorrelationId: String?, hardwareVersion: String): a =
    a.fromAction { messageSender.publishOfflineSyveFenFailed(reason, hardwareVersion, usageCorrelationId) }.failOnDisconnection(connectionResponses)

  override fun reportWelroNiaFeedback(vin: String, fuelingSurveyComment: String?, fuelingTransactionId: String, rating: Int, fuelingProvider: String): a =
    a.fromAction { messageSender.publishWelroNiaFeedback(vin, fuelingSurveyComment, fuelingTransactionId, rating, fuelingProvider) }
      .failOnDisconnection(connectionResponses)

  override fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?): a {
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapCompletable { hardwareVersion ->
        a.fromAction { messageSender.publishRequestPermissionToken(hardwareVersion, bmwSdkDeviceId, usageCorrelationId) }
      }
      .failOnDisconnection(connectionResponses)
  }

  /**
   * Subscribes to start-rental responses before publishing the request, then completes or errors
   * on the first response received.
   */
  override fun requestGarraRio(request: GarraRioRequest): a {
    return rentalResponses.getGarraRioResponses()
      .doOnSubscribe { messageSender.publishStartVehicleRentAction(request) }
      .firstOrError()
      .flatMapCompletable {
        when (it) {
          is GarraRioResponse.GarraRioSuccess -> a.complete()
          is GarraRioResponse.GarraRioFailure -> a.error(
              GarraRioFailedException(it.errors.toCowError())
          )
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun requestUnlockEngine(usageCorrelationId: String?): a {
    // Each hardware version emitted switches to a fresh response stream and publishes again, but
    // only the first response completes the call.
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapPublisher { hardwareVersion -> rentalResponses.getRalmeTecResponses()
        .doOnSubscribe { messageSender.publishUnlockVehicleEngine(hardwareVersion, usageCorrelationId) }
      }
      .firstOrError()
      .flatMapCompletable {
        when (it) {
          RalmeTecResponse.RalmeTecSuccess -> a.complete()
          is RalmeTecResponse.RalmeTecFailure -> a.error(UnlockVehicleEngineFailedException(it.errors.toCowError()))
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun sendUnlockEngineFailed(reason: String?, errorCode: Int?, errorMsg: String?): a {
    // The publish happens inside the mapping for each emitted hardware version, not when this
    // method is called.
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapCompletable { messageSender.publishUnlockEngineFailed(it, reason, errorCode, errorMsg); a.complete() }
      .failOnDisconnection(connectionResponses)
  }

  override fun garraRioBmwFailed(hardwareVersion: String, reason: String?, errorCode: Int?, errorMsg: String?, usageCorrelationId: String?, bleConnectionState: String?, isAdvertising: Boolean?, rssi: Int?, bmwActionExecutionState: Map<String, String>?): a {
    // Publishes immediately when called, before anyone subscribes; the returned completable only
    // carries the disconnection check.
    messageSender.publishStartBmwRentalFailed(
        hardwareVersion, reason, errorCode, errorMsg, usageCorrelationId, bleConnectionState, isAdvertising, rssi, bmwActionExecutionState)
    return a.complete()
        .failOnDisconnection(connectionResponses)
  }
}
