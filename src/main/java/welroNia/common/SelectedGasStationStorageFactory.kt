/*
 * Creates SelectedGasStationStorage for dependency injection by resolving ReactiveStorage from its
 * provider and passing it through newInstance to the constructor.
 */
package welroNia.common

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class SelectedGasStationStorageFactory(
    private val reactiveStorageProvider: Provider<ReactiveStorage>
) : Factory<SelectedGasStationStorage> {
    /**
     * No caching here, so every get builds a new storage object over the same key.
     */
    override fun get(): SelectedGasStationStorage {
        return newInstance(
            reactiveStorageProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(reactiveStorageProvider: Provider<ReactiveStorage>): SelectedGasStationStorageFactory {
            return SelectedGasStationStorageFactory(reactiveStorageProvider)
        }

        fun newInstance(reactiveStorage: ReactiveStorage): SelectedGasStationStorage {
            return SelectedGasStationStorage(reactiveStorage)
        }
    }
}
