/*
 * Turns the repository's stream of favorites into a stream of list states. Each emitted list goes
 * to the refresher and is reported as stale while the refresh loads. When the refresh succeeds,
 * the refreshed items are tagged with the old favorite flags and reported as fresh.
 */
package app.lists

import app.lists.SearchResultRefresher as ListRefresher
import io.reactivex.rxjava3.core.Observable
import kotlin.math.min
import search.data.repository.FavoritesRepository
import search.data.repository.toFavorite

class FavoritesListSource(
    private val favoritesRepository: FavoritesRepository,
    private val listRefresher: ListRefresher
) {
    /**
     * switchMap drops any refresh still running for the previous favorites list once the
     * repository emits a new one, and distinctUntilChanged relies on data-class equality of the
     * states to suppress repeated identical emissions.
     */
    fun observeFavoritesState(): Observable<FavoritesState> =
            favoritesRepository.getFavorites()
                    .switchMap { staleFavoritableItems ->
                        val staleFavoriteItems = staleFavoritableItems.map { it.item }

                        // The refresher receives only the unwrapped items, so the favorite flags
                        // stay in staleFavoritableItems until they are reattached after the
                        // refresh.
                        listRefresher.refresh(staleFavoriteItems)
                                .map<FavoritesState> { state ->
                                    when (state) {
                                        is ListRefresher.RefreshResult.Success -> {
                                            val refreshedFavorites = zipWithFavorites(state.items, staleFavoritableItems)
                                            FavoritesState.FreshItems(refreshedFavorites)
                                        }
                                        is ListRefresher.RefreshResult.Loading -> FavoritesState.StaleItems(staleFavoritableItems)
                                    }
                                }
                    }
                    .distinctUntilChanged()

    sealed class FavoritesState {
        abstract val items: List<FavoritesRepository.Favoritable<*>>

        data class FreshItems(override val items: List<FavoritesRepository.Favoritable<*>>) : FavoritesState()
        data class StaleItems(override val items: List<FavoritesRepository.Favoritable<*>>) : FavoritesState()
    }

    companion object {
        // Pairs each refreshed item with the favorite flag of the stale item at the same position.
        private fun zipWithFavorites(items: List<Any>, favoritableItems: List<FavoritesRepository.Favoritable<*>>): List<FavoritesRepository.Favoritable<*>> {
            val iteratorLhs = items.iterator()
            val iteratorRhs = favoritableItems.iterator()
            val result = ArrayList<FavoritesRepository.Favoritable<*>>(min(items.size, favoritableItems.size))
            // Stops at the shorter list: with three refreshed items and two stale ones the result
            // holds two entries, and the third refreshed item is dropped.
            while (iteratorLhs.hasNext() && iteratorRhs.hasNext()) {

                val itemLhs = iteratorLhs.next()
                val itemRhs = iteratorRhs.next()
                result.add(itemLhs.toFavorite(itemRhs.isFavorite()))
            }
            return result
        }


    }
}
