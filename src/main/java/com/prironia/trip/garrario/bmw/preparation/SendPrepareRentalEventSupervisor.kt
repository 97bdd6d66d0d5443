/*
 * Sends a prepare-rental request for each activated start-rental state that gets through the
 * driver-state filter, and tags each request with the latest usage correlation id. The chain
 * combines flow states with driver states, moves onto the IO scheduler, pairs each item with the
 * correlation id and turns it into one request Completable. start() both builds this chain and
 * subscribes to it, so each call to start() adds another subscription.
 */
package com.prironia.trip.garrario.bmw.preparation

import sysalio.velbetia.sdk.deviceid.VelbeTiaDeviceIdProvider
import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.reactivex.Completable
import sysalio.velbetia.sdk.reactivex.CompletableSource
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.rxextensions.ObservableFilters
import sysalio.velbetia.sdk.startrentalflow.GarraRioFlowStates
import sysalio.velbetia.sdk.startrentalflow.GarraRioFlowState

import com.prironia.cow.client.CowClient
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.vehicle.HardwareVersion

/**
 * Sends the prepare rental event.
 *
 * While the user is in the start rental flow of an HW42 vehicle and the driver state is not
 * start rental pending, a prepare rental request is sent through the [CowClient].
 */
class SendPrepareRentalEventSupervisor(
  private val cowDriverStateRepository: CowDriverStateRepository,
  private val cowClient: CowClient,
  private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
  private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
  private val velbeTiaDeviceIdProvider: VelbeTiaDeviceIdProvider,
  private val ioScheduler: Scheduler
) : Supervisor {
  override fun start() {
    // Everything after observeOn runs on ioScheduler, including building and sending each request.
    val prepareRentalSessionObservable: Completable = ObservableFilters
      .filterByLatest(GarraRioFlowStates.activatedFor(userInGarraRioFlowProvider, HardwareVersion.HW42),
        cowDriverStateRepository.driverState) { it -> it != DriverState.STARTRENTALPENDING }
      .observeOn(ioScheduler)
      .withLatestFrom(usageCorrelationIdProvider.correlationIdObservable) { b1, b2 ->
        pairWithCorrelationId(b1, b2)
      }
      .flatMapCompletable { it -> prepareRental(it) }

    // The empty handler ignores completion, and a failed request never reaches it because
    // prepareRental already turns request errors into completion.
    prepareRentalSessionObservable.subscribeCompletableStrictly {}
  }

  private fun pairWithCorrelationId(
    state: GarraRioFlowState.InFlow.Activated,
    correlationId: Optional<String>
  ): Pair<GarraRioFlowState.InFlow.Activated, Optional<String>> = Pair(state, correlationId)

  /**
   * Sends the hardware version name, the vehicle's VIN, this device's id and the correlation id's
   * value. onErrorComplete makes a failed request complete quietly, so one failure does not end
   * the flatMapCompletable chain and later states still send requests.
   */
  private fun prepareRental(pair: Pair<GarraRioFlowState.InFlow.Activated, Optional<String>>): CompletableSource {
    val activated = pair.first
    val correlationId = pair.second

    return cowClient.prepareRental(
      HardwareVersion.HW42.name,
      activated.vehicle.vin,
      velbeTiaDeviceIdProvider.deviceId,
      correlationId.value
    ).onErrorComplete()
  }
}
