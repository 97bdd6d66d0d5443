/*
 * Creates OfflineDriverStateRepository instances from a ReactiveStorage provider. create wraps the
 * provider, and get() resolves it and hands it to newInstance.
 */
package cow.offlinedriverstate

import cf.Factory
import ql.Provider
import storage.ReactiveStorage

class OfflineDriverStateRepository_Factory(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<OfflineDriverStateRepository> {
    /**
     * Fetches storage again and builds a new repository on every call.
     */
    override fun get(): OfflineDriverStateRepository {
        return newInstance(reactiveStorage.get())
    }

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): OfflineDriverStateRepository_Factory {
            return OfflineDriverStateRepository_Factory(reactiveStorage)
        }

        @JvmStatic
        fun newInstance(reactiveStorage: ReactiveStorage): OfflineDriverStateRepository {
            return OfflineDriverStateRepository(reactiveStorage)
        }
    }
}
