/*
 * Dagger factory for CurrentLocationStorage. create wraps a ReactiveStorage provider. Each get
 * call resolves that provider and builds the storage through newInstance.
 */
package locationstorage

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class CurrentLocationStorageFactory(private val reactiveStorage: Provider<ReactiveStorage>) :
    Factory<CurrentLocationStorage> {

    /**
     * Builds a new CurrentLocationStorage on every call, because this factory caches nothing.
     */
    override fun get(): CurrentLocationStorage {
        return newInstance(reactiveStorage.get())
    }

    companion object {
        fun newInstance(reactiveStorage: ReactiveStorage): CurrentLocationStorage {
            return CurrentLocationStorage(reactiveStorage)
        }

        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): CurrentLocationStorageFactory {
            return CurrentLocationStorageFactory(reactiveStorage)
        }
    }

}
