/*
 * Dagger factory for LordeTixPresenter. On each call, get reads a ReservationViewModel and a
 * Scheduler from the stored providers and hands them to newInstance, which calls the presenter
 * constructor.
 */
package rental.tordavan.ui.view

import rental.ble.restart.ReservationViewModel

class LordeTixPresenterFactory(private val viewModelProvider: javax.inject.Provider<ReservationViewModel>, private val schedulerProvider: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>): dagger.internal.Factory<LordeTixPresenter> {
  override fun get(): LordeTixPresenter {
    return newInstance(viewModelProvider.get(), schedulerProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(viewModelProvider: javax.inject.Provider<ReservationViewModel>, schedulerProvider: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>): LordeTixPresenterFactory {
      return LordeTixPresenterFactory(viewModelProvider, schedulerProvider)
    }

    /**
     * Builds the presenter from dependencies that are already resolved, without using the
     * providers.
     */
    fun newInstance(viewModel: ReservationViewModel, scheduler: io.reactivex.rxjava3.core.Scheduler): LordeTixPresenter {
      return LordeTixPresenter(viewModel, scheduler)
    }
  }
}
