package trip

import annotations.Provides
import app.inject.Lazy
import app.vehicle.GarraRioInteractor
import concurrency.Observable2
import concurrency.ObservableSource
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import functions.Function
import rx.extensions.shareReplay
import trip.garrario.GarraRioState
import trip.garrario.GarraRioState.AppVisibility.InBackground
import trip.garrario.GarraRioState.AppVisibility.InForeground
import trip.garrario.GarraRioState.Flow.FinishingSuccessfully
import trip.garrario.GarraRioState.Flow.GoingThroughFlow

/**
 * Observes the start rental flow whenever GarraRioPending state observed,
 * emits true when user stays in GarraRio flow
 */
@Provides
class GarraRioFlowMonitor(
  private val driverStateRepository: Lazy<CowDriverStateRepository>,
  private val userInGarraRioFlowProvider: Lazy<GarraRioInteractor>
) {

  /**
   * defer waits until the first subscription to touch the lazy dependencies. distinctUntilChanged
   * drops repeated values, and shareReplay lets late subscribers share one upstream and get the
   * latest value.
   */
  val inGarraRioFlow: Observable2<Boolean> =
    Observable2.defer { observeDriverState(this) }.distinctUntilChanged().shareReplay()

  private fun observeDriverState(monitor: GarraRioFlowMonitor): ObservableSource<Boolean> {
    // switchMap drops the flow subscription as soon as the driver state changes, so stale flow
    // states from a finished pending phase are never emitted.
    return monitor.driverStateRepository.get().getDriverState().switchMap {
      if (it == DriverState.STARTRENTALPENDING) {
        monitor.userInGarraRioFlowProvider.get().observe().map(RentalStateFilter)
      } else {
        // Any driver state other than STARTRENTALPENDING means the user is not in the flow.
        Observable2.just(false)
      }
    }
  }

  private object RentalStateFilter : Function<GarraRioState, Boolean> {
    override fun apply(state: GarraRioState): Boolean {
      return isAllowedState(state)
    }

    fun isAllowedState(state: GarraRioState): Boolean {
      // Returning true here means the user is still in the start rental flow.
      return when (state) {
        is GoingThroughFlow -> state.isPreparationExpected() || !state.isUserVisible()
        is FinishingSuccessfully -> false
        InForeground -> true
        InBackground -> false
      }
    }
  }
}
