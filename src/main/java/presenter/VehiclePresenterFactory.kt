/*
 * A Dagger-style factory for VehiclePresenter that holds providers for the main scheduler and the
 * VehicleIncentiveTooltipViewModel. create wraps those providers, and newInstance builds a
 * presenter from resolved values.
 */
package presenter

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipViewModel
import javax.inject.Provider

class VehiclePresenterFactory(
  private val mainSchedulerProvider: Provider<Scheduler>,
  private val interactorProvider: Provider<VehicleIncentiveTooltipViewModel>
) : Factory<VehiclePresenter> {

  /**
   * Every get resolves both providers again and returns a new VehiclePresenter instead of caching
   * one.
   */
  override fun get(): VehiclePresenter {
    return newInstance(
      mainSchedulerProvider.get(),
      interactorProvider.get()
    )
  }


  companion object {
    @JvmStatic
    fun create(
      mainScheduler: Provider<Scheduler>,
      interactor: Provider<VehicleIncentiveTooltipViewModel>
    ): VehiclePresenterFactory {
      return VehiclePresenterFactory(
        mainScheduler,
        interactor
      )
    }


    @JvmStatic
    fun newInstance(
      mainScheduler: Scheduler,
      interactor: VehicleIncentiveTooltipViewModel
    ): VehiclePresenter {
      return VehiclePresenter(
        mainScheduler,
        interactor
      )
    }

  }
}
