package search.data.repository

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

class FavoritesRepositoryFactory(
    private val userStorageProvider: a_2<ReactiveStorage>) :
    e_2<FavoritesRepository> {
    /**
     * Each call asks the provider again, so a new repository is built every time.
     */
    override fun get(): FavoritesRepository {
        return createFavoritesRepository(
            userStorageProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(userStorage: a_2<ReactiveStorage>): FavoritesRepositoryFactory {
            return FavoritesRepositoryFactory(userStorage)
        }

        /**
         * The one place a FavoritesRepository is built from a storage, shared by get().
         */
        fun createFavoritesRepository(userStorage: ReactiveStorage): FavoritesRepository {
            return FavoritesRepository(userStorage)
        }
    }
}
