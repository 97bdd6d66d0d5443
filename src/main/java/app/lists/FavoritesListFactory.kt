package app.lists

import app.lists.SearchResultRefresher as ListRefresher
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import search.data.repository.FavoritesRepository

/**
 * Each get call builds a new FavoritesListSource from the current values of both providers.
 */
class FavoritesListFactory(
    private val favoritesRepository: a_2<FavoritesRepository>,
    private val listRefresher: a_2<ListRefresher>
) : e_2<FavoritesListSource> {

    override fun get(): FavoritesListSource = newInstance(
        favoritesRepository.get(),
        listRefresher.get()
    )

    companion object {
        // Lets Java callers use create without going through Companion.
        @JvmStatic
        fun create(
            favoritesRepository: a_2<FavoritesRepository>,
            listRefresher: a_2<ListRefresher>
        ): FavoritesListFactory =
            FavoritesListFactory(favoritesRepository, listRefresher)

        // Builds the source directly from already resolved dependencies, without providers.
        fun newInstance(favoritesRepository: FavoritesRepository, listRefresher: ListRefresher): FavoritesListSource =
            FavoritesListSource(favoritesRepository, listRefresher)
    }
}
