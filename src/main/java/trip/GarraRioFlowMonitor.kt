/*
 * Publishes a Boolean stream that is true only while the driver state is STARTRENTALPENDING and
 * RentalStateFilter accepts the GarraRio state from GarraRioInteractor. Each driver-state change
 * switches the stream to either the interactor's mapped states or a single false. Neither Lazy
 * dependency is resolved before inGarraRioFlow is subscribed.
 */
package trip

import javax.inject.Singleton
import dagger.Lazy
import app.vehicle.GarraRioInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import io.reactivex.rxjava3.functions.Function
import rx.extensions.shareReplay
import trip.garrario.GarraRioState
import trip.garrario.GarraRioState.AppVisibilityState.InBackground
import trip.garrario.GarraRioState.AppVisibilityState.InForeground
import trip.garrario.GarraRioState.ActiveFlowState.FinishingSuccessfully
import trip.garrario.GarraRioState.ActiveFlowState.GoingThroughFlow

/**
 * Observes the start rental flow whenever GarraRioPending state observed,
 * emits true when user stays in GarraRio flow
 */
@Singleton
class GarraRioFlowMonitor(
  private val driverStateRepository: Lazy<CowDriverStateRepository>,
  private val userInGarraRioFlowProvider: Lazy<GarraRioInteractor>
) {

  /**
   * defer postpones the Lazy lookups until subscription, and distinctUntilChanged collapses
   * repeats, so false, false, true, true reaches subscribers as false, true.
   */
  val inGarraRioFlow: Observable<Boolean> =
    Observable.defer { observeDriverState(this) }.distinctUntilChanged().shareReplay()

  private fun observeDriverState(monitor: GarraRioFlowMonitor): ObservableSource<Boolean> {
    // switchMap drops the previous inner stream on every new driver state, so leaving
    // STARTRENTALPENDING stops listening to the interactor and emits false.
    return monitor.driverStateRepository.get().driverState.switchMap {
      if (it == DriverState.STARTRENTALPENDING) {
        monitor.userInGarraRioFlowProvider.get().observe().map(RentalStateFilter)
      } else {
        Observable.just(false)
      }
    }
  }

  private object RentalStateFilter : Function<GarraRioState, Boolean> {
    override fun apply(state: GarraRioState): Boolean {
      return isAllowedState(state)
    }

    fun isAllowedState(state: GarraRioState): Boolean {
      // GoingThroughFlow passes if either flag is set, e.g. preparationExpected false with
      // userVisible true gives true.
      return when (state) {
        is GoingThroughFlow -> state.preparationExpected || state.userVisible
        is FinishingSuccessfully -> false
        InForeground -> true
        InBackground -> false
      }
    }
  }
}
