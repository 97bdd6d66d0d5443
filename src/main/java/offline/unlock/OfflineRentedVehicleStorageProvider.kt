/*
 * A Dagger Factory for OfflineRentedVehicleStorage. On each call, get takes a ReactiveStorage from
 * the injected Provider and passes it to createStorage, so each call constructs a new storage
 * instance.
 */
package offline.unlock

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class OfflineRentedVehicleStorageProvider(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<OfflineRentedVehicleStorage> {

    override fun get(): OfflineRentedVehicleStorage =
        OfflineRentedVehicleStorageProvider.createStorage(
            this.reactiveStorage.get()
        )

    companion object {

        @JvmStatic
        fun createProvider(reactiveStorage: Provider<ReactiveStorage>): OfflineRentedVehicleStorageProvider =
            OfflineRentedVehicleStorageProvider(reactiveStorage)

        fun createStorage(reactiveStorage: ReactiveStorage): OfflineRentedVehicleStorage =
            OfflineRentedVehicleStorage(reactiveStorage)
    }
}
