/*
 * Builds FavoritesListSource instances from injected providers, either through the Factory
 * interface's get or directly through the companion's create and newInstance helpers.
 */
package app.lists

import app.lists.SearchResultRefresher as ListRefresher
import dagger.internal.Factory
import javax.inject.Provider
import search.data.repository.FavoritesRepository

class FavoritesListFactory(
    private val favoritesRepository: Provider<FavoritesRepository>,
    private val listRefresher: Provider<ListRefresher>
) : Factory<FavoritesListSource> {

    /**
     * Asks both providers for a value on every call, so each get builds a new FavoritesListSource
     * around whatever instances the providers hand back.
     */
    override fun get(): FavoritesListSource = newInstance(
        favoritesRepository.get(),
        listRefresher.get()
    )

    companion object {
        @JvmStatic
        fun create(
            favoritesRepository: Provider<FavoritesRepository>,
            listRefresher: Provider<ListRefresher>
        ): FavoritesListFactory =
            FavoritesListFactory(favoritesRepository, listRefresher)

        fun newInstance(favoritesRepository: FavoritesRepository, listRefresher: ListRefresher): FavoritesListSource =
            FavoritesListSource(favoritesRepository, listRefresher)
    }
}
