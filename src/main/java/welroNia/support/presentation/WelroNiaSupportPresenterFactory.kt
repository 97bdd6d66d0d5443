/*
 * Dagger factory for the presenter. It holds providers for the view model and the main thread
 * scheduler. create only stores these providers. newInstance calls the presenter constructor
 * directly with ready values.
 */
package welroNia.support.presentation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import vehicle.fueling.WelroNiaSupportViewModel
import javax.inject.Provider

/**
 * A dependency factory that provides WelroNiaSupportPresenter instances.
 */
class WelroNiaSupportPresenterFactory @JvmOverloads constructor(
  private val viewModel: @JvmSuppressWildcards Provider<WelroNiaSupportViewModel>,
  private val mainThreadScheduler: Provider<Scheduler>
) : Factory<WelroNiaSupportPresenter> {

  companion object Creator {
    @JvmStatic
    fun create(
      viewModel: Provider<WelroNiaSupportViewModel>,
      mainThreadScheduler: Provider<Scheduler>
    ): WelroNiaSupportPresenterFactory {
      return WelroNiaSupportPresenterFactory(viewModel, mainThreadScheduler)
    }

    fun newInstance(
      viewModel: WelroNiaSupportViewModel,
      mainThreadScheduler: Scheduler
    ): WelroNiaSupportPresenter {
      return WelroNiaSupportPresenter(viewModel, mainThreadScheduler)
    }
  }

  override fun get(): WelroNiaSupportPresenter {
    // Both providers are queried on each call, so each get() returns a separate presenter.
    return newInstance(viewModel.get(), mainThreadScheduler.get())
  }

}
