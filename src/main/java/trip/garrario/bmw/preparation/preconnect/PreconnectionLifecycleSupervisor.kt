/*
 * Keeps a BLE preconnection handle registered while the GarraRio flow calls for it. start
 * subscribes to flow states on the io scheduler and maps each state to an Action. Preconnect
 * switches to the SDK stream, Cleared yields one empty value, and Idle emits nothing. On every
 * distinct SDK value the subscriber first deactivates whatever handle the holder has, then either
 * registers a new "preconnection" client or leaves the holder null. The shared holder is the only
 * state the supervisor writes.
 */
package trip.garrario.bmw.preparation.preconnect

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import app.vehicle.GarraRioInteractor
import rx.model.Optional
import rx.observers.subscribeStrictly
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioState
import trip.garrario.bmw.GarraRioBmwExecutor
import vehicle.HardwareVersion

@Singleton
class PreconnectionLifecycleSupervisor(
    private val preconnectionHandleRepository: PreconnectionHandleHolder,
    private val bmwSdkRepository: BmwSdkRepository,
    private val userInGarraRioFlowProvider: GarraRioInteractor,
    private val ioScheduler: Scheduler,
) : Startable {

    override fun start() {
        // Because of the distinctUntilChanged after mapping, two states that both give Preconnect
        // with the same vin compare equal as data objects, so the running SDK subscription is kept
        // rather than restarted.
        userInGarraRioFlowProvider.observe()
            .observeOn(ioScheduler)
            .map(ActionMapper)
            .distinctUntilChanged()
            .switchMap {
                when (it) {
                    Action.Cleared -> Observable.just<Optional<GarraRioBmwExecutor>>(Optional.empty())
                    Action.Idle -> Observable.never<Optional<GarraRioBmwExecutor>>()
                    is Action.Preconnect -> bmwSdkRepository.observeSdk()
                }
            }
            .distinctUntilChanged()
            .subscribeStrictly { (handle) ->
                preconnectionHandleRepository.handle?.deactivate()
                // The deactivation just above runs before this check, so an empty value only
                // releases the old handle and never registers a new one.
                if (handle != null) {
                    preconnectionHandleRepository.handle = handle.registerClient("preconnection")
                } else {
                    preconnectionHandleRepository.handle = null
                }
            }
    }

    // Idle emits nothing and so keeps the current handle; Cleared releases it.
    private sealed class Action {
        object Idle : Action()
        object Cleared : Action()
        data class Preconnect(val vin: String) : Action()
    }

    private object ActionMapper : Function<GarraRioState, Action> {
        override fun apply(state: GarraRioState): Action = when (state) {
            is GarraRioState.AppVisibilityState -> Action.Cleared

            is GarraRioState.ActiveFlowState.GoingThroughFlow -> {
                val hwVersion = state.vehicle.hardwareVersion
                when {
                    // For example, HW42 with preparationExpected true gives Preconnect, and HW42
                    // with it false gives Idle; any other hardware version gives Cleared whatever
                    // the flag is.
                    hwVersion == HardwareVersion.HW42 && state.preparationExpected -> Action.Preconnect(state.vehicle.vin)
                    hwVersion == HardwareVersion.HW42 && !state.preparationExpected -> Action.Idle
                    else -> Action.Cleared
                }
            }
            is GarraRioState.ActiveFlowState.FinishingSuccessfully -> {
                if (state.vehicle.hardwareVersion == HardwareVersion.HW42) {
                    Action.Idle
                } else {
                    Action.Cleared
                }
            }
        }
    }
}
