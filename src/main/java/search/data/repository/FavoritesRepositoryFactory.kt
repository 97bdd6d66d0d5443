/*
 * Dagger factory for FavoritesRepository. Each get() pulls a ReactiveStorage from the provider and
 * passes it to createFavoritesRepository, so every call builds a new repository instance.
 */
package search.data.repository

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class FavoritesRepositoryFactory(
    private val userStorageProvider: Provider<ReactiveStorage>) :
    Factory<FavoritesRepository> {
    override fun get(): FavoritesRepository {
        return createFavoritesRepository(
            userStorageProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(userStorage: Provider<ReactiveStorage>): FavoritesRepositoryFactory {
            return FavoritesRepositoryFactory(userStorage)
        }

        /**
         * Builds the repository directly from a storage instance, without going through a
         * Provider.
         */
        fun createFavoritesRepository(userStorage: ReactiveStorage): FavoritesRepository {
            return FavoritesRepository(userStorage)
        }
    }
}
