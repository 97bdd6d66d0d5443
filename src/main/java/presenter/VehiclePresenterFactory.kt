package presenter

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipViewModel
import javax.inject.Provider as Provider3

class VehiclePresenterFactory(
  private val mainSchedulerProvider: Provider3<Scheduler>,
  private val interactorProvider: Provider3<VehicleIncentiveTooltipViewModel>
) : Factory2<VehiclePresenter> {

  /**
   * Every call reads both providers again and returns a new presenter.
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
      mainScheduler: Provider3<Scheduler>,
      interactor: Provider3<VehicleIncentiveTooltipViewModel>
    ): VehiclePresenterFactory {
      // Keeps the providers; values are fetched on each get.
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
      // Builds directly from resolved values without using providers.
      return VehiclePresenter(
        mainScheduler,
        interactor
      )
    }

  }
}
