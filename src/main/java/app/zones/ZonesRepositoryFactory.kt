package app.zones

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.ReactiveStorage

class ZonesRepositoryFactory(
    private val reactiveStorage: Provider3<ReactiveStorage>
) : Factory2<ZonesRepository> {

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider3<ReactiveStorage>): ZonesRepositoryFactory {
            return ZonesRepositoryFactory(reactiveStorage)
        }

        fun createRepository(reactiveStorage: ReactiveStorage): ZonesRepository {
            return ZonesRepository(reactiveStorage)
        }
    }

    /**
     * Each call builds a new repository around the storage that is current at that time.
     */
    override fun get(): ZonesRepository {
        return createRepository(reactiveStorage.get())
    }
}
