/*
 * Dagger factory for F2MRentPresenter. Each get() call asks both providers for a fresh
 * CityTitleProvider and Scheduler and builds the presenter through newF2MRentPresenter. create
 * only stores the providers and resolves nothing.
 */
package rental.f2m_rent.ui

import ui.citytitle.CityTitleProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class F2MRentPresenter_Factory(
  private val f2mRentInteractor: Provider<CityTitleProvider>,
  private val mainThread: Provider<Scheduler>
) : Factory<F2MRentPresenter> {
  override fun `get`(): F2MRentPresenter = newF2MRentPresenter(f2mRentInteractor.get(),
      mainThread.get())

  companion object {
    @JvmStatic
    fun create(f2mRentInteractor: Provider<CityTitleProvider>, mainThread: Provider<Scheduler>):
        F2MRentPresenter_Factory = F2MRentPresenter_Factory(f2mRentInteractor, mainThread)

    // Builds the presenter from values the caller already has, with no provider lookup.
    fun newF2MRentPresenter(f2mRentInteractor: CityTitleProvider, mainThread: Scheduler):
        F2MRentPresenter = F2MRentPresenter(f2mRentInteractor, mainThread)
  }
}
