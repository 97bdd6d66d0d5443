/*
 * Turns rental actions into Rx streams that publish messages through MessageSender, and for
 * request/response actions pairs each publish with the first reply from the RentalResponsesImpl
 * streams. Some actions take the hardware version as an argument. Others read it from
 * TopicFactoryDataRepository before publishing. Almost every returned stream passes through
 * failOnDisconnection with connectionResponses. Request/response methods publish inside
 * doOnSubscribe, so nothing is sent until a caller subscribes, and each new subscription sends the
 * request again.
 */
package cow.rental

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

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
 * The same rentalResponses instance is used for the reply streams consumed here and for the
 * RentalResponses members exposed to callers through delegation.
 */
class RentalServiceImpl(
  private val rentalResponses: RentalResponsesImpl,
  private val messageSender: MessageSender,
  private val connectionResponses: ConnectionResponses,
  private val topicFactoryDataRepository: TopicFactoryDataRepository
) : RentalService, RentalResponses by rentalResponses {

  override fun prepareSyveFen(usageCorrelationId: String?): Completable {
    // Publishes once for every hardware version emitted by the topic factory data source, so the
    // message goes out only after that value is available.
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapCompletable { hardwareVersion ->
        Completable.fromAction { messageSender.publishPrepareSyveFen(hardwareVersion, usageCorrelationId) }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun prepareRental(
    hardwareVersion: String,
    vin: String,
    bmwSdkDeviceId: String?,
    usageCorrelationId: String?
  ): Completable {
    // fromAction defers the publish until subscription and turns an exception thrown by the sender
    // into an error signal of the Completable.
    return Completable.fromAction {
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
  ): Completable {
    return Completable.fromAction {
      messageSender.publishAudit(
          hardwareVersion, message, level, usageCorrelationId, details, metrics, vin
      )
    }.failOnDisconnection(connectionResponses)
  }

  override fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String): Completable {
    return Completable.fromAction {
      messageSender.publishFuelingPinShownReport(hardwareVersion, vin, deviceId)
    }.failOnDisconnection(connectionResponses)
  }

  /**
   * The SyveFen request is sent through publishEndVehicleRentAction, and the reply is read from
   * the SyveFen response stream.
   */
  override fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String): Single<SyveFenEvent> =
    syveFenResult { messageSender.publishEndVehicleRentAction(hardwareVersion, usageCorrelationId) }

  override fun startMobileVCS(vin: String, vehicleLatitude: Double, vehicleLongitude: Double, syveFenStartDate: Date, syveFenCriteria: List<String>): Single<SyveFenEvent> =
    syveFenResult { messageSender.publishMobileVCS(vin, vehicleLatitude, vehicleLongitude, syveFenStartDate, syveFenCriteria) }

  override fun requestSyveFenOffline(offlineVehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, usageCorrelationId: String?): Single<SyveFenEvent> =
    syveFenResult { messageSender.publishEndVehicleRentalOfflineAction(offlineVehicleStatus, hardwareVersion, usageCorrelationId) }

  /**
   * Shared by the three SyveFen entry points. Only the publish step differs between them, and the
   * reply handling is the same.
   */
  private fun syveFenResult(publish: () -> Unit): Single<SyveFenEvent> {
    // firstOrError looks only at the first response. If an unrelated response arrives first and a
    // success comes later, the success is never seen. A stream that completes without any item
    // ends in an error.
    return rentalResponses.getSyveFenResponses()
      .doOnSubscribe { publish() }
      .firstOrError()
      .flatMap { response ->
        when (response) {
          is SyveFenResponse.SyveFenSuccess -> Single.just(SyveFenEvent.SyveFenSuccess)
          is SyveFenResponse.SyveFenFailure -> Single.just(SyveFenEvent.SyveFenFailed(response.errors.toCowError()))
          // Any other response never emits a result
          else -> Single.never()
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  /**
   * The first drunk-driving response is passed through unchanged. Whatever arrives first is
   * treated as the reply to this request.
   */
  override fun publishDrunkDrivingRequest(vin: String, locationId: Long): Single<DrunkDrivingEvent> =
    rentalResponses.observeDrunkDrivingResponse()
      .doOnSubscribe { messageSender.publishDrunkDrivingRequest(vin, locationId) }
      .firstOrError()
      .failOnDisconnection(connectionResponses)

  override fun publishMobileVehicleStatusUpdateEventHW43(vehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, vin: String): Completable =
    Completable.fromAction { messageSender.publishMobileVehicleStatusUpdateHW43(vehicleStatus, hardwareVersion, vin) }.failOnDisconnection(connectionResponses)

  override fun sendOfflineSyveFenFailure(reason: String?, usageCorrelationId: String?, hardwareVersion: String): Completable =
    Completable.fromAction { messageSender.publishOfflineSyveFenFailed(reason, hardwareVersion, usageCorrelationId) }.failOnDisconnection(connectionResponses)

  override fun reportWelroNiaFeedback(vin: String, fuelingSurveyComment: String?, fuelingTransactionId: String, rating: Int, fuelingProvider: String): Completable =
    Completable.fromAction { messageSender.publishWelroNiaFeedback(vin, fuelingSurveyComment, fuelingTransactionId, rating, fuelingProvider) }
      .failOnDisconnection(connectionResponses)

  override fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?): Completable {
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapCompletable { hardwareVersion ->
        Completable.fromAction { messageSender.publishRequestPermissionToken(hardwareVersion, bmwSdkDeviceId, usageCorrelationId) }
      }
      .failOnDisconnection(connectionResponses)
  }

  /**
   * A failure reply is not signalled as a value. It surfaces as GarraRioFailedException, and
   * callers can read a code from it with getErrorCode.
   */
  override fun requestGarraRio(request: GarraRioRequest): Completable {
    return rentalResponses.getGarraRioResponses()
      .doOnSubscribe { messageSender.publishStartVehicleRentAction(request) }
      .firstOrError()
      .flatMapCompletable {
        // Success simply completes. Failure carries the converted CowError in the exception.
        when (it) {
          is GarraRioResponse.GarraRioSuccess -> Completable.complete()
          is GarraRioResponse.GarraRioFailure -> Completable.error(
              GarraRioFailedException(it.errors.toCowError())
          )
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun requestUnlockEngine(usageCorrelationId: String?): Completable {
    // flatMapPublisher waits for the hardware version first, then subscribes to the RalmeTec
    // replies. Because of this order, the unlock message is published only once the version is
    // known.
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapPublisher { hardwareVersion -> rentalResponses.getRalmeTecResponses()
        .doOnSubscribe { messageSender.publishUnlockVehicleEngine(hardwareVersion, usageCorrelationId) }
      }
      .firstOrError()
      .flatMapCompletable {
        when (it) {
          // Success is matched by equality rather than by type. Failure is matched by type so that
          // its errors can be converted into the exception.
          RalmeTecResponse.RalmeTecSuccess -> Completable.complete()
          is RalmeTecResponse.RalmeTecFailure -> Completable.error(UnlockVehicleEngineFailedException(it.errors.toCowError()))
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun sendUnlockEngineFailed(reason: String?, errorCode: Int?, errorMsg: String?): Completable {
    // Here the publish runs directly inside the lambda when the hardware version is emitted, not
    // through fromAction. After it returns, an already-completed Completable is returned.
    return topicFactoryDataRepository.observeTopicFactoryData()
      .flatMapCompletable { messageSender.publishUnlockEngineFailed(it, reason, errorCode, errorMsg); Completable.complete() }
      .failOnDisconnection(connectionResponses)
  }

  override fun garraRioBmwFailed(hardwareVersion: String, reason: String?, errorCode: Int?, errorMsg: String?, usageCorrelationId: String?, bleConnectionState: String?, isAdvertising: Boolean?, rssi: Int?, bmwActionExecutionState: Map<String, String>?): Completable {
    // This publish runs as soon as the method is called, before anyone subscribes. An exception
    // from the sender is thrown to the caller rather than signalled through the returned
    // Completable.
    messageSender.publishStartBmwRentalFailed(
        hardwareVersion, reason, errorCode, errorMsg, usageCorrelationId, bleConnectionState, isAdvertising, rssi, bmwActionExecutionState)
    return Completable.complete()
        .failOnDisconnection(connectionResponses)
  }
}
