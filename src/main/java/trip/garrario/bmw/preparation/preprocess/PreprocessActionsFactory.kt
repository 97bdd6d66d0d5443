/*
 * Builds PreprocessActions from providers of the flow-state interactor and of the computation
 * scheduler.
 */
package trip.garrario.bmw.preparation.preprocess

import dagger.internal.Factory
import app.vehicle.GarraRioInteractor
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class PreprocessActionsFactory(
  private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
  private val computationScheduler: Provider<Scheduler>
) : Factory<PreprocessActions> {
  /**
   * Resolves both providers again on each call and returns a new PreprocessActions every time, so
   * this factory by itself never hands out one shared instance.
   */
  override fun get(): PreprocessActions {
    return newInstance(
      userInGarraRioFlowProvider.get(), computationScheduler.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(
      userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
      computationScheduler: Provider<Scheduler>
    ): PreprocessActionsFactory = PreprocessActionsFactory(userInGarraRioFlowProvider, computationScheduler)

    fun newInstance(userInGarraRioFlowProvider: GarraRioInteractor, computationScheduler: Scheduler) = PreprocessActions(userInGarraRioFlowProvider, computationScheduler)
  }
}
