/*
 * Dagger factory that builds SelectedChargingStationStorage from a ReactiveStorage provider; get
 * pulls a ReactiveStorage on each call and passes it to the static createStorage.
 */
package chargingstation2

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class SelectedChargingStationStorageFactory(
    private val reactiveStorageProvider: Provider<ReactiveStorage>
) : Factory<SelectedChargingStationStorage> {
    /**
     * There is no caching here: each call reads the provider again and constructs a new storage.
     */
    override fun get(): SelectedChargingStationStorage =
        createStorage(reactiveStorageProvider.get())

    companion object {
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>
        ): SelectedChargingStationStorageFactory = SelectedChargingStationStorageFactory(reactiveStorage)

        fun createStorage(reactiveStorage: ReactiveStorage):
                SelectedChargingStationStorage = SelectedChargingStationStorage(reactiveStorage)
    }
}
