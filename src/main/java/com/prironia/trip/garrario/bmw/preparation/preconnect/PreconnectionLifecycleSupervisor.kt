/*
 * Keeps one preconnection handle in the repository in step with the start-rental flow. Each flow
 * state is reduced to a PreconnectionState, and switchMap turns that state into a stream of
 * optional SDK instances, dropping the previous stream whenever the state changes. Every value
 * that stream emits deactivates the current handle and then stores either a new handle created
 * from the SDK or null.
 */
package com.prironia.trip.garrario.bmw.preparation.preconnect

import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.repository.BmwSdkRepository
import sysalio.velbetia.sdk.bmwsdk.BmwSdk
import sysalio.velbetia.sdk.preconnection.PreconnectionHandleRepository
import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.reactivex.ObservableSource
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.startrentalflow.GarraRioFlowState

import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.vehicle.HardwareVersion

class PreconnectionLifecycleSupervisor(
  private val preconnectionHandleRepository: PreconnectionHandleRepository,
  private val bmwSdkRepository: BmwSdkRepository,
  private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
  private val ioScheduler: Scheduler
) : Supervisor {
  override fun start() {
    val preconnectionHandleObservable = userInGarraRioFlowProvider
      .state
      .observeOn(ioScheduler)
      .map { flowState -> flowState.toPreconnectionState() }
      .distinctUntilChanged()
      .switchMap { state -> state.toConnectionStream() }
      .distinctUntilChanged()

    preconnectionHandleObservable.subscribeObservableStrictly {
      val bmwSdk = it.component1()
      // The previous handle is always released before a new one is stored
      preconnectionHandleRepository.currentHandle()?.deactivate()
      if (bmwSdk != null) {
        preconnectionHandleRepository.setHandle(bmwSdk.createHandle("preconnection"))
      } else {
        preconnectionHandleRepository.setHandle(null)
      }
    }
  }

  /**
   * For example, Activated on HW42 with connected true gives Preconnect(vin), and with connected
   * false gives Disconnected. ActivationStarted on HW42 gives Disconnected. Any other hardware
   * version, or NotInFlow, gives Idle.
   */
  private fun GarraRioFlowState.toPreconnectionState(): PreconnectionState = when (this) {
    is GarraRioFlowState.NotInFlow -> PreconnectionState.Idle
    is GarraRioFlowState.InFlow.Activated -> when {
      vehicle.hardwareVersion == HardwareVersion.HW42 && connected -> PreconnectionState
        .Preconnect(vehicle.vin)
      vehicle.hardwareVersion == HardwareVersion.HW42 && !connected -> PreconnectionState
        .Disconnected
      else -> PreconnectionState.Idle
    }
    is GarraRioFlowState.InFlow.ActivationStarted -> when {
      vehicle.hardwareVersion == HardwareVersion.HW42 -> PreconnectionState.Disconnected
      else -> PreconnectionState.Idle
    }
  }

  private fun PreconnectionState.toConnectionStream(): ObservableSource<Optional<BmwSdk>> {
    return when (this) {
      // Emits nothing, so the current handle is left as it is
      PreconnectionState.Disconnected -> Observable.never()
      // This single empty value makes the subscriber deactivate the current handle and store null.
      PreconnectionState.Idle -> Observable.just(Optional.empty<BmwSdk>())
      is PreconnectionState.Preconnect -> bmwSdkRepository.observeSdk()
    }
  }

  /**
   * Preconnect carries the VIN only for equality, because toConnectionStream does not pass it on
   * to observeSdk.
   */
  private sealed class PreconnectionState {
    object Idle : PreconnectionState()
    object Disconnected : PreconnectionState()
    data class Preconnect(val vin: String) : PreconnectionState()
  }
}
