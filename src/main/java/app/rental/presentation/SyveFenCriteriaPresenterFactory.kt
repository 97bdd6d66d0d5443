/*
 * Factory producing SyveFenCriteriaPresenter: create stores the interactor and scheduler
 * Providers, and get resolves both on every call and hands them to createPresenter.
 */
package app.rental.presentation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.end.presentation.SyveFenCriteriaPresenter as SyveFenPresenter

class SyveFenCriteriaPresenterFactory(
  private val interactor: Provider<SyveFenPresenter>,
  private val mainThread: Provider<Scheduler>
) : Factory<SyveFenCriteriaPresenter> {
  override fun get(): SyveFenCriteriaPresenter {
    return createPresenter(interactor.get(), mainThread.get())
  }

  companion object {
    @JvmStatic
    fun create(
      interactor: Provider<SyveFenPresenter>,
      mainThread: Provider<Scheduler>
    ): SyveFenCriteriaPresenterFactory {
      return SyveFenCriteriaPresenterFactory(interactor, mainThread)
    }

    /**
     * Builds the presenter from already-resolved dependencies; the trip.end interactor is imported
     * as SyveFenPresenter so it doesn't clash with this class's name.
     */
    fun createPresenter(
      interactor: SyveFenPresenter,
      mainThread: Scheduler
    ): SyveFenCriteriaPresenter = SyveFenCriteriaPresenter(interactor, mainThread)
  }
}
