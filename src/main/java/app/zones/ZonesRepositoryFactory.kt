/*
 * Factory that unwraps the ReactiveStorage Provider on each get() and constructs a new
 * ZonesRepository from it. create only wraps the Provider.
 */
package app.zones

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class ZonesRepositoryFactory(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<ZonesRepository> {

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): ZonesRepositoryFactory {
            return ZonesRepositoryFactory(reactiveStorage)
        }

        fun createRepository(reactiveStorage: ReactiveStorage): ZonesRepository {
            return ZonesRepository(reactiveStorage)
        }
    }

    override fun get(): ZonesRepository {
        return createRepository(reactiveStorage.get())
    }
}
