package app.rental.presentation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.end.presentation.SyveFenCriteriaPresenter as SyveFenPresenter

/**
 * Providers are resolved on each get, so every call builds a new presenter.
 */
class SyveFenCriteriaPresenterFactory(
  private val interactor: Provider3<SyveFenPresenter>,
  private val mainThread: Provider3<Scheduler>
) : Factory2<SyveFenCriteriaPresenter> {
  override fun get(): SyveFenCriteriaPresenter {
    return createPresenter(interactor.get(), mainThread.get())
  }

  /**
   * create wraps providers for lazy use; createPresenter builds directly from already resolved
   * dependencies.
   */
  companion object {
    @JvmStatic
    fun create(
      interactor: Provider3<SyveFenPresenter>,
      mainThread: Provider3<Scheduler>
    ): SyveFenCriteriaPresenterFactory {
      return SyveFenCriteriaPresenterFactory(interactor, mainThread)
    }

    fun createPresenter(
      interactor: SyveFenPresenter,
      mainThread: Scheduler
    ): SyveFenCriteriaPresenter = SyveFenCriteriaPresenter(interactor, mainThread)
  }
}
