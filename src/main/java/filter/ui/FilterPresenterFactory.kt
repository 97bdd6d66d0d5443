/*
 * Builds FilterPresenter instances from providers of the filter list source and the main-thread
 * scheduler. The providers are stored at construction and read only inside get, so dependencies
 * are resolved per request; newInstance builds a presenter directly from ready values.
 */
package filter.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import filter.domain.FilterListProvider
import javax.inject.Provider

class FilterPresenterFactory : Factory<FilterPresenter> {
  private val interactorProvider: Provider<FilterListProvider>

  private val mainThreadProvider: Provider<Scheduler>

  constructor(interactorProvider: Provider<FilterListProvider>,
              mainThreadProvider: Provider<Scheduler>) {
    this.interactorProvider = interactorProvider
    this.mainThreadProvider = mainThreadProvider
  }

  /**
   * Each call yields a new presenter; nothing is cached here.
   */
  override fun get(): FilterPresenter =
      newInstance(interactorProvider.get(), mainThreadProvider.get())

  companion object {
    @JvmStatic
    fun create(interactorProvider: Provider<FilterListProvider>,
               mainThreadProvider: Provider<Scheduler>): FilterPresenterFactory =
        FilterPresenterFactory(interactorProvider, mainThreadProvider)

    fun newInstance(interactor: FilterListProvider, mainThread: Scheduler): FilterPresenter =
        FilterPresenter(interactor, mainThread)
  }
}
