package rental.tordavan.ui.view

import rental.ble.restart.ReservationTypeCountdown

/**
 * Both dependencies are resolved on every get(), so each presenter gets the interactor and
 * scheduler current at that moment.
 */
class LordeTixBannerPresenterFactory(private val interactorProvider: qa.a_2<ReservationTypeCountdown>, private val mainSchedulerProvider: qa.a_2<fa.v_2>): h7.e_2<LordeTixBannerPresenter> {
  override fun get(): LordeTixBannerPresenter {
    // Argument order must match the presenter constructor: interactor first, then scheduler.
    return newInstance(interactorProvider.get(), mainSchedulerProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(interactorProvider: qa.a_2<ReservationTypeCountdown>, mainSchedulerProvider: qa.a_2<fa.v_2>): LordeTixBannerPresenterFactory {
      return LordeTixBannerPresenterFactory(interactorProvider, mainSchedulerProvider)
    }

    /**
     * Direct construction path that bypasses the providers.
     */
    fun newInstance(interactor: ReservationTypeCountdown, mainScheduler: fa.v_2): LordeTixBannerPresenter {
      return LordeTixBannerPresenter(interactor, mainScheduler)
    }
  }
}
