/*
 * Builds HomeSearchDataSource instances from injected javax.inject Providers, in the form of a
 * Dagger Factory. The Providers are stored once, and each get() resolves every one of them and
 * passes the results to createDataSource. The static createFactory wraps the six Providers, and
 * createDataSource calls the constructor directly, so both paths produce the same wiring.
 */
package search.combined

import app.geocode.AddressPlaceSource
import app.lists.FavoritesListSource
import app.lists.RecentsListSource
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import search.data.repository.FavoritesRepository
import vehicle2.NearestVehicleDataSource

/**
 * The constructor parameters follow the same order as HomeSearchDataSource's, and get() relies on
 * that order when it forwards them.
 */
class HomeSearchDataSourceFactory(
  private val nearestVehiclesProvider: Provider<NearestVehicleDataSource>,
  private val freshRecentSearchesProvider: Provider<RecentsListSource>,
  private val favoritesRepository: Provider<FavoritesRepository>,
  private val freshFavoritesProvider: Provider<FavoritesListSource>,
  private val homeAddressProvider: Provider<AddressPlaceSource>,
  private val scheduler: Provider<Scheduler>,
) : Factory<HomeSearchDataSource> {

  /**
   * This method does no caching, so each call calls every Provider's get() and constructs a new
   * data source.
   */
  override fun get() = createDataSource(
    nearestVehiclesProvider.get(),
    freshRecentSearchesProvider.get(),
    favoritesRepository.get(),
    freshFavoritesProvider.get(),
    homeAddressProvider.get(),
    scheduler.get(),
  )

  companion object {
    // @JvmStatic exposes this as a static method to Java callers, so they do not need to go
    // through Companion.
    @JvmStatic
    fun createFactory(
      nearestVehiclesProvider: Provider<NearestVehicleDataSource>,
      freshRecentSearchesProvider: Provider<RecentsListSource>,
      favoritesRepository: Provider<FavoritesRepository>,
      freshFavoritesProvider: Provider<FavoritesListSource>,
      homeAddressProvider: Provider<AddressPlaceSource>,
      scheduler: Provider<Scheduler>,
    ): HomeSearchDataSourceFactory =
      HomeSearchDataSourceFactory(
        nearestVehiclesProvider,
        freshRecentSearchesProvider,
        favoritesRepository,
        freshFavoritesProvider,
        homeAddressProvider,
        scheduler)

    // This builds the data source directly from resolved dependencies, without any Providers.
    fun createDataSource(
      nearestVehiclesProvider: NearestVehicleDataSource,
      freshRecentSearchesProvider: RecentsListSource,
      favoritesRepository: FavoritesRepository,
      freshFavoritesProvider: FavoritesListSource,
      homeAddressProvider: AddressPlaceSource,
      scheduler: Scheduler,
    ): HomeSearchDataSource =
      HomeSearchDataSource(
        nearestVehiclesProvider,
        freshRecentSearchesProvider,
        favoritesRepository,
        freshFavoritesProvider,
        homeAddressProvider,
        scheduler)
  }
}
