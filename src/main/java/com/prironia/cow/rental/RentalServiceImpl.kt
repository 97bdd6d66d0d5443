package com.prironia.cow.rental

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.v

import com.prironia.cow.connection.failOnDisconnection
import com.prironia.cow.toCowError
import com.prironia.cow.communication.MessageSender
import com.prironia.cow.communication.topicfactory.TopicFactoryDataRepository
import com.prironia.cow.connection.ConnectionResponses
import com.prironia.cow.rental.incoming.SyveFenResponse
import com.prironia.cow.rental.incoming.RalmeTecResponse
import com.prironia.cow.rental.incoming.RentalResponses
import com.prironia.cow.rental.incoming.RentalResponsesImpl
import com.prironia.cow.rental.incoming.ShowLvcResponse
import com.prironia.cow.rental.incoming.GarraRioResponse
import com.prironia.cow.util.audit.AuditLevel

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
      .w { hardwareVersion ->
        a.y { messageSender.publishPrepareSyveFen(hardwareVersion, usageCorrelationId) }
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
    return a.y {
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
    return a.y {
      messageSender.publishAudit(
          hardwareVersion, message, level, usageCorrelationId, details, metrics, vin
      )
    }.failOnDisconnection(connectionResponses)
  }

  override fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String): a {
    return a.y {
      messageSender.publishFuelingPinShownReport(hardwareVersion, vin, deviceId)
    }.failOnDisconnection(connectionResponses)
  }

  override fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String): v<SyveFenEvent> {
    // The publish runs on subscribe to the response stream, so a reply arriving right after the
    // send is not missed; only the first response is taken.
    return rentalResponses.getSyveFenResponses()
      .q { messageSender.publishEndVehicleRentAction(hardwareVersion, usageCorrelationId) }
      .w()
      .v { response ->
        when (response) {
          is SyveFenResponse.SyveFenSuccess -> v.C(SyveFenEvent.SyveFenSuccess)
          is SyveFenResponse.SyveFenFailure -> v.C(SyveFenEvent.SyveFenFailed(response.errors.toCowError()))
          // Any other response never emits a result
          else -> v.F()
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun requestLvc(vin: String, hardwareVersion: String, usageCorrelationId: String?): a {
    // Publishing happens on subscribe, and only the first show-LVC response decides the result.
    return rentalResponses.getShowLvcResponses()
      .W { messageSender.publishShowLvcAction(vin, hardwareVersion, usageCorrelationId) }
      .g0()
      .w {
        when (it) {
          ShowLvcResponse.ShowLvcSuccess -> a.k()
          is ShowLvcResponse.ShowLvcFailure -> a.w(LvcRequestFailedException(vin, it.errors.toCowError()))
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?): a {
    return topicFactoryDataRepository.observeTopicFactoryData()
      .w { hardwareVersion ->
        a.y { messageSender.publishRequestPermissionToken(hardwareVersion, bmwSdkDeviceId, usageCorrelationId) }
      }
      .failOnDisconnection(connectionResponses)
  }

  /**
   * Subscribes to start-rental responses before publishing the request, then completes or errors
   * on the first response received.
   */
  override fun requestGarraRio(request: GarraRioRequest): a {
    return rentalResponses.getGarraRioResponses()
      .q { messageSender.publishStartVehicleRentAction(request) }
      .w()
      .w {
        when (it) {
          is GarraRioResponse.GarraRioSuccess -> a.k()
          is GarraRioResponse.GarraRioFailure -> a.w(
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
      .z { hardwareVersion -> rentalResponses.getRalmeTecResponses()
        .q { messageSender.publishUnlockVehicleEngine(hardwareVersion, usageCorrelationId) }
      }
      .w()
      .w {
        when (it) {
          RalmeTecResponse.RalmeTecSuccess -> a.k()
          is RalmeTecResponse.RalmeTecFailure -> a.w(UnlockVehicleEngineFailedException(it.errors.toCowError()))
        }
      }
      .failOnDisconnection(connectionResponses)
  }

  override fun sendUnlockEngineFailed(reason: String?, errorCode: String?, errorMsg: String?): a {
    // The publish happens inside the mapping for each emitted hardware version, not when this
    // method is called.
    return topicFactoryDataRepository.observeTopicFactoryData()
      .w { messageSender.publishUnlockEngineFailed(it, reason, errorCode, errorMsg); a.k() }
      .failOnDisconnection(connectionResponses)
  }

  override fun garraRioBmwFailed(hardwareVersion: String, reason: String?, errorCode: String?, errorMsg: String?, usageCorrelationId: String?, bleConnectionState: String?, isAdvertising: Boolean?, rssi: Int?, bmwActionExecutionState: Map<String, String>?): a {
    // Publishes immediately when called, before anyone subscribes; the returned completable only
    // carries the disconnection check.
    messageSender.publishStartBmwRentalFailed(
        hardwareVersion, reason, errorCode, errorMsg, usageCorrelationId, bleConnectionState, isAdvertising, rssi, bmwActionExecutionState)
    return a.k()
        .failOnDisconnection(connectionResponses)
  }
}
