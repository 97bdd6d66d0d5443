/*
 * Dagger factory for BookStationCarPresenter. It resolves the country observer and the main-thread
 * scheduler from their providers and constructs the presenter directly.
 */
package feature.altavan.bookstationcar

import io.reactivex.rxjava3.core.Scheduler
import country.CountryObserver
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("DEPRECATION", "GrazieInspection")
class BookStationCarPresenterProvider(
  private val currentCountryProvider: Provider<CountryObserver>,
  private val mainThreadScheduler: Provider<Scheduler>
) : Factory<BookStationCarPresenter> {
  /**
   * Nothing is cached: each get asks both providers again and builds a new presenter.
   */
  override fun `get`(): BookStationCarPresenter = newInstance(currentCountryProvider.get(),
      mainThreadScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(currentCountryProvider: Provider<CountryObserver>,
        mainThreadScheduler: Provider<Scheduler>): BookStationCarPresenterProvider =
        BookStationCarPresenterProvider(currentCountryProvider, mainThreadScheduler)

    // Shared by get, and callable directly when both dependencies are already resolved.
    public fun newInstance(currentCountryProvider: CountryObserver, mainThreadScheduler: Scheduler):
        BookStationCarPresenter = BookStationCarPresenter(currentCountryProvider, mainThreadScheduler)
  }
}
