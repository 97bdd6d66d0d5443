package filter.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import filter.domain.FilterListProvider
import javax.inject.Provider as Provider3

/**
 * Builds a new FilterPresenter on every get() call, pulling the interactor and scheduler from
 * their providers each time.
 */
class FilterPresenterFactory : Factory2<FilterPresenter> {
  private val interactorProvider: Provider3<FilterListProvider>

  private val mainThreadProvider: Provider3<Scheduler>

  constructor(interactorProvider: Provider3<FilterListProvider>,
              mainThreadProvider: Provider3<Scheduler>) {
    this.interactorProvider = interactorProvider
    this.mainThreadProvider = mainThreadProvider
  }

  override fun get(): FilterPresenter =
      newInstance(interactorProvider.get(), mainThreadProvider.get())

  companion object {
    @JvmStatic
    fun create(interactorProvider: Provider3<FilterListProvider>,
               mainThreadProvider: Provider3<Scheduler>): FilterPresenterFactory =
        FilterPresenterFactory(interactorProvider, mainThreadProvider)

    // Direct construction path; the providers are not involved here.
    fun newInstance(interactor: FilterListProvider, mainThread: Scheduler): FilterPresenter =
        FilterPresenter(interactor, mainThread)
  }
}
