package search.combined

import camera.CameraMoveRelay
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import search.data.repository.FavoritesRepository
import search.data.repository.RecentsRepository

/**
 * Resolves each dependency from its provider only when get() is called. Every call builds a new
 * SearchInteractor with its own query, filter and loading subjects, so that state is never shared
 * between instances.
 */
class SearchPresenterProvider(
    private val searcher: Provider3<UnifiedSearcher>,
    private val searchRecommender: Provider3<HomeSearchDataSource>,
    private val favoritesRepository: Provider3<FavoritesRepository>,
    private val recentsRepository: Provider3<RecentsRepository>,
    private val searchResultRepository: Provider3<CameraMoveRelay>,
    private val debounceScheduler: Provider3<Scheduler>
) : Factory2<SearchInteractor> {
    override fun get() = newInteractor(
        searcher.get(),
        searchRecommender.get(),
        favoritesRepository.get(),
        recentsRepository.get(),
        searchResultRepository.get(),
        debounceScheduler.get()
    )

    companion object {
        // Only wraps the providers. No dependency is resolved until get() is called.
        @JvmStatic
        fun create(
            searcher: Provider3<UnifiedSearcher>,
            searchRecommender: Provider3<HomeSearchDataSource>,
            favoritesRepository: Provider3<FavoritesRepository>,
            recentsRepository: Provider3<RecentsRepository>,
            searchResultRepository: Provider3<CameraMoveRelay>,
            debounceScheduler: Provider3<Scheduler>
        ) = SearchPresenterProvider(
            searcher,
            searchRecommender,
            favoritesRepository,
            recentsRepository,
            searchResultRepository,
            debounceScheduler
        )

        // Builds the interactor from dependencies that are already resolved, bypassing the
        // providers.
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
