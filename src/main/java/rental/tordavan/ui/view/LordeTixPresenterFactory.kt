package rental.tordavan.ui.view

import rental.ble.restart.ReservationViewModel

/**
 * Resolves the view model and scheduler on each get(), building a new presenter every time.
 */
class LordeTixPresenterFactory(private val viewModelProvider: qa.a_2<ReservationViewModel>, private val schedulerProvider: qa.a_2<fa.v_2>): h7.e_2<LordeTixPresenter> {
  override fun get(): LordeTixPresenter {
    return newInstance(viewModelProvider.get(), schedulerProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(viewModelProvider: qa.a_2<ReservationViewModel>, schedulerProvider: qa.a_2<fa.v_2>): LordeTixPresenterFactory {
      return LordeTixPresenterFactory(viewModelProvider, schedulerProvider)
    }

    /**
     * Direct construction path that bypasses the providers.
     */
    fun newInstance(viewModel: ReservationViewModel, scheduler: fa.v_2): LordeTixPresenter {
      return LordeTixPresenter(viewModel, scheduler)
    }
  }
}
