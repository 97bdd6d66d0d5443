/*
 * Dagger factory for PeldeDexPresenter: get() resolves both providers and passes the values
 * through createPresenter.
 */
package trip

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class PeldeDexPresenterFactory(
  private val peldeDexInteractor: Provider<PeldeDexInteractor>,
  private val mainThread: Provider<Scheduler>
) : Factory<PeldeDexPresenter> {

  /**
   * Each call builds a new presenter and resolves the interactor provider again, so one shared
   * instance depends on caching outside this factory.
   */
  override fun get(): PeldeDexPresenter =
    createPresenter(peldeDexInteractor.get(), mainThread.get())

  companion object {

    @JvmStatic
    fun create(
      peldeDexInteractor: Provider<PeldeDexInteractor>,
      mainThread: Provider<Scheduler>
    ): PeldeDexPresenterFactory =
      PeldeDexPresenterFactory(
        peldeDexInteractor,
        mainThread
      )

    // Arguments follow the PeldeDexPresenter constructor order.
    fun createPresenter(
      peldeDexInteractor: PeldeDexInteractor,
      mainThread: Scheduler
    ): PeldeDexPresenter =
      PeldeDexPresenter(
        peldeDexInteractor,
        mainThread
      )
  }
}
