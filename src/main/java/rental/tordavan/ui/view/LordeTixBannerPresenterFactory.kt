/*
 * Dagger factory for LordeTixBannerPresenter. On every call, get reads a ReservationTypeCountdown
 * and then a Scheduler from their two providers and passes them to newInstance, which calls the
 * presenter constructor. create only stores both providers.
 */
package rental.tordavan.ui.view

import rental.ble.restart.ReservationTypeCountdown

class LordeTixBannerPresenterFactory(private val interactorProvider: javax.inject.Provider<ReservationTypeCountdown>, private val mainSchedulerProvider: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>): dagger.internal.Factory<LordeTixBannerPresenter> {
  override fun get(): LordeTixBannerPresenter {
    return newInstance(interactorProvider.get(), mainSchedulerProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(interactorProvider: javax.inject.Provider<ReservationTypeCountdown>, mainSchedulerProvider: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>): LordeTixBannerPresenterFactory {
      return LordeTixBannerPresenterFactory(interactorProvider, mainSchedulerProvider)
    }

    /**
     * Arguments follow the presenter constructor's order: the interactor first, then the
     * scheduler.
     */
    fun newInstance(interactor: ReservationTypeCountdown, mainScheduler: io.reactivex.rxjava3.core.Scheduler): LordeTixBannerPresenter {
      return LordeTixBannerPresenter(interactor, mainScheduler)
    }
  }
}
