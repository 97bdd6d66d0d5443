/*
 * Dagger factory for RecentsRepository. get() takes a ReactiveStorage from the provider on each
 * call and hands it to createRecentsRepository, so each call creates a new repository.
 */
package search.data.repository

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class RecentsRepositoryFactory(
    private val userStorageProvider: Provider<ReactiveStorage>) :
    Factory<RecentsRepository>{
    override fun get(): RecentsRepository {
        return createRecentsRepository(
            userStorageProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(userStorage: Provider<ReactiveStorage>): RecentsRepositoryFactory {
            return RecentsRepositoryFactory(userStorage)
        }

        /**
         * Builds the repository straight from a storage instance.
         */
        fun createRecentsRepository(userStorage: ReactiveStorage): RecentsRepository {
            return RecentsRepository(userStorage)
        }
    }

}
