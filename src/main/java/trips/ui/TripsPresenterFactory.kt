/*
 * Dagger factory for TripsPresenter. It resolves the interactor and scheduler from providers and
 * delegates construction to newPresenter.
 */
package trips.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trips.domain.TripsViewModel

class TripsPresenterFactory(
  private val interactor: Provider<TripsViewModel>,
  private val mainThread: Provider<Scheduler>
) : Factory<TripsPresenter> {
  /**
   * A new presenter is built on every get(), since this factory does no caching; any reuse depends
   * on how callers scope it.
   */
  override fun get(): TripsPresenter = newPresenter(interactor.get(), mainThread.get())

  companion object{
    fun newPresenter(interactor: TripsViewModel, mainThread: Scheduler): TripsPresenter = TripsPresenter(interactor, mainThread)

    @JvmStatic
    fun create(interactor: Provider<TripsViewModel>, mainThread: Provider<Scheduler>) = TripsPresenterFactory(interactor, mainThread)
  }
}
