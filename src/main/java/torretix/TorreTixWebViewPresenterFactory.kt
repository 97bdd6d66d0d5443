/*
 * Builds TorreTixWebViewPresenter instances from providers of the interactor and the main-thread
 * scheduler.
 */
package torretix

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.damages.reported.domain.TorreTixWebViewInteractor

class TorreTixWebViewPresenterFactory(
  private val interactor: Provider<TorreTixWebViewInteractor>,
  private val mainThreadScheduler: Provider<Scheduler>
) : Factory<TorreTixWebViewPresenter> {
  companion object {
    /**
     * create only stores the providers; nothing is resolved until get is called.
     */
    @JvmStatic
    fun create(
      interactor: Provider<TorreTixWebViewInteractor>,
      mainThreadScheduler: Provider<Scheduler>
    ): TorreTixWebViewPresenterFactory {
      return TorreTixWebViewPresenterFactory(
        interactor,
        mainThreadScheduler
      )
    }

    fun newPresenter(
      interactor: TorreTixWebViewInteractor,
      mainThreadScheduler: Scheduler
    ): TorreTixWebViewPresenter {
      return TorreTixWebViewPresenter(
        interactor,
        mainThreadScheduler
      )
    }
  }

  override fun get(): TorreTixWebViewPresenter {
    // Each get resolves both providers and builds a new presenter, so separate calls give separate
    // presenters.
    return newPresenter(
      interactor.get(),
      mainThreadScheduler.get()
    )
  }
}
