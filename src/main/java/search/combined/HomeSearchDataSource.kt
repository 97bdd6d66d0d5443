/*
 * Merges four live sources (nearby vehicles, recent searches, favorites and a home address) into
 * one stream of Result snapshots. Each recent-searches list is sent through the favorites
 * repository so that its items come back as Favoritable entries. combineLatest waits until every
 * source has emitted once and then re-emits whenever any of them changes. Vehicle and
 * recent-search errors turn into empty lists, and a home-address error turns into an empty
 * Optional. Subscription runs on the injected scheduler.
 */
package search.combined

import app.geocode.AddressPlaceSource
import app.lists.FavoritesListSource
import app.lists.FavoritesListSource.FavoritesState
import app.lists.RecentsListSource
import app.lists.RecentsListSource.RecentsState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import javax.inject.Singleton
import provider.vehicle.VehicleWithDistance
import rx.model.Optional
import search.data.repository.FavoritesRepository
import search.data.repository.FavoritesRepository.Favoritable
import search.model.Place
import vehicle2.NearestVehicleDataSource

@Singleton
class HomeSearchDataSource(
  private val nearestVehiclesProvider: NearestVehicleDataSource,
  private val freshRecentSearchesProvider: RecentsListSource,
  private val favoritesRepository: FavoritesRepository,
  private val freshFavoritesProvider: FavoritesListSource,
  private val homeAddressProvider: AddressPlaceSource,
  private val scheduler: Scheduler,
) {

  /**
   * onErrorReturn emits this empty list once and then completes, so combineLatest keeps it as that
   * source's last value.
   */
  private fun <T> Observable<List<T>>.emptyOnError(): Observable<List<T>> = onErrorReturn { listOf() }

  // Each new list is passed through the favorites repository, dropping the previous one.
  private fun <T : Any> Observable<List<T>>.attachFavorites(): Observable<List<Favoritable<T>>> =
    switchMap { favoritesRepository.markFavorites(it) }

  /**
   * Each call builds a separate chain, so two callers do not share upstream subscriptions.
   */
  fun observeResults(): Observable<Result> {
    // The empty start item lets the combined stream emit before the first vehicle list arrives, so
    // slow location data does not hold back the other sections.
    val nearestVehicles = nearestVehiclesProvider.getAllVehicles()
      .startWithItem(listOf())
      .emptyOnError()

    // The error fallback comes after attachFavorites, so repository failures also become an empty
    // list. This source has no start item, so the first Result waits for the first recents state.
    val recentSearches = freshRecentSearchesProvider
      .observeRecentsState()
      .map(RecentSearchesExtractor)
      .attachFavorites()
      .emptyOnError()

    // Unlike the other sources, no error fallback is applied here.
    val favorites = freshFavoritesProvider
      .observeFavoritesState()
      .map(FavoritesExtractor)

    // A failed lookup becomes an empty Optional, so the stream keeps emitting.
    val homeAddress = homeAddressProvider
      .observePlaces()
      .onErrorReturn(EmptyPlaceOnError)

    // For example, if favorites change while the other three stay the same, a new Result is built
    // from the three cached values plus the new favorites list.
    return Observable
      .combineLatest(nearestVehicles, recentSearches, favorites, homeAddress, ResultCombiner)
      .subscribeOn(scheduler)
  }

  /**
   * The defaults describe an empty home state: no vehicles, no recents, no favorites and no
   * address.
   */
  data class Result(
    val nearestVehicles: List<VehicleWithDistance> = listOf(),
    val recentSearches: List<Favoritable<*>> = listOf(),
    val favorites: List<Favoritable<*>> = listOf(),
    val homeAddress: Place? = null,
  )

  /**
   * Items are typed as Any here; attachFavorites then wraps each one as Favoritable.
   */
  private object RecentSearchesExtractor : Function<RecentsState, List<Any>> {
    override fun apply(it: RecentsState): List<Any> = it.items
  }

  private object FavoritesExtractor : Function<FavoritesState, List<Favoritable<*>>> {
    override fun apply(it: FavoritesState) = it.items
  }

  private object EmptyPlaceOnError : Function<Throwable, Optional<Place>> {
    override fun apply(it: Throwable): Optional<Place> = Optional.empty()
  }

  private object ResultCombiner : Function4<
    List<VehicleWithDistance>,
    List<Favoritable<*>>,
    List<Favoritable<*>>,
    Optional<Place>,
    Result,
    > {
    /**
     * homeAddress.value unwraps the Optional into the nullable homeAddress field.
     */
    override fun apply(
      nearestVehicles: List<VehicleWithDistance>,
      recentSearches: List<Favoritable<*>>,
      favorites: List<Favoritable<*>>,
      homeAddress: Optional<Place>,
    ) = Result(nearestVehicles, recentSearches, favorites, homeAddress.value)
  }
}
