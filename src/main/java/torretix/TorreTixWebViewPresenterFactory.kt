package torretix

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.damages.reported.domain.TorreTixWebViewInteractor

/**
 * Provider that builds a new presenter on every get call, resolving its dependencies each time.
 */
class TorreTixWebViewPresenterFactory(
  private val interactor: a_2<TorreTixWebViewInteractor>,
  private val mainThreadScheduler: a_2<v_2>
) : e_2<TorreTixWebViewPresenter> {
  companion object {
    @JvmStatic
    fun create(
      interactor: a_2<TorreTixWebViewInteractor>,
      mainThreadScheduler: a_2<v_2>
    ): TorreTixWebViewPresenterFactory {
      return TorreTixWebViewPresenterFactory(
        interactor,
        mainThreadScheduler
      )
    }

    /**
     * Direct construction path used by get, also callable without providers.
     */
    fun newPresenter(
      interactor: TorreTixWebViewInteractor,
      mainThreadScheduler: v_2
    ): TorreTixWebViewPresenter {
      return TorreTixWebViewPresenter(
        interactor,
        mainThreadScheduler
      )
    }
  }

  /**
   * Returns a fresh instance each call rather than a cached one.
   */
  override fun get(): TorreTixWebViewPresenter {
    return newPresenter(
      interactor.get(),
      mainThreadScheduler.get()
    )
  }
}
