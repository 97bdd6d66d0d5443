/*
 * A Dagger factory for SearchInteractor that holds one Provider per constructor dependency. get()
 * resolves every provider at call time and hands the results to newInteractor, while create() only
 * wraps the providers in a new factory.
 */
package search.combined

import camera.CameraMoveRelay
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import search.data.repository.FavoritesRepository
import search.data.repository.RecentsRepository

class SearchPresenterProvider(
    private val searcher: Provider<UnifiedSearcher>,
    private val searchRecommender: Provider<HomeSearchDataSource>,
    private val favoritesRepository: Provider<FavoritesRepository>,
    private val recentsRepository: Provider<RecentsRepository>,
    private val searchResultRepository: Provider<CameraMoveRelay>,
    private val debounceScheduler: Provider<Scheduler>
) : Factory<SearchInteractor> {
    /**
     * Nothing is cached, so each call builds a new interactor with its own subjects, empty query
     * and false flags.
     */
    override fun get() = newInteractor(
        searcher.get(),
        searchRecommender.get(),
        favoritesRepository.get(),
        recentsRepository.get(),
        searchResultRepository.get(),
        debounceScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
            searcher: Provider<UnifiedSearcher>,
            searchRecommender: Provider<HomeSearchDataSource>,
            favoritesRepository: Provider<FavoritesRepository>,
            recentsRepository: Provider<RecentsRepository>,
            searchResultRepository: Provider<CameraMoveRelay>,
            debounceScheduler: Provider<Scheduler>
        ) = SearchPresenterProvider(
            searcher,
            searchRecommender,
            favoritesRepository,
            recentsRepository,
            searchResultRepository,
            debounceScheduler
        )

        // Builds an interactor directly from dependencies that are already resolved. The arguments
        // are passed positionally, so their order must match SearchInteractor's constructor.
        fun newInteractor(
            searcher: UnifiedSearcher,
            searchRecommender: HomeSearchDataSource,
            favoritesRepository: FavoritesRepository,
            recentsRepository: RecentsRepository,
            searchResultRepository: CameraMoveRelay,
            debounceScheduler: Scheduler
        ) = SearchInteractor(
            searcher,
            searchRecommender,
            favoritesRepository,
            recentsRepository,
            searchResultRepository,
            debounceScheduler
        )
    }
}
