package search.data.repository

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

class RecentsRepositoryFactory(
    private val userStorageProvider: a_2<ReactiveStorage>) :
    e_2<RecentsRepository>{
    /**
     * Each call asks the provider again and builds a new repository.
     */
    override fun get(): RecentsRepository {
        return createRecentsRepository(
            userStorageProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(userStorage: a_2<ReactiveStorage>): RecentsRepositoryFactory {
            return RecentsRepositoryFactory(userStorage)
        }

        /**
         * The one place a RecentsRepository is built from a storage, shared by get().
         */
        fun createRecentsRepository(userStorage: ReactiveStorage): RecentsRepository {
            return RecentsRepository(userStorage)
        }
    }

}
