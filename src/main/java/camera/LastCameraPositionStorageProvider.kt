/*
 * Dagger factory that keeps a ReactiveStorage provider. Each get resolves that provider again and
 * wraps the result in a new LastCameraPositionStorage. The static create only wraps a provider,
 * while createStorage builds directly from a given storage.
 */
package camera

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class LastCameraPositionStorageProvider(
    private val storageProvider: Provider<ReactiveStorage>,
) : Factory<LastCameraPositionStorage> {

    override fun get(): LastCameraPositionStorage =
        createStorage(storageProvider.get())

    companion object {
        @JvmStatic
        fun create(
            storageProvider: Provider<ReactiveStorage>,
        ): LastCameraPositionStorageProvider = LastCameraPositionStorageProvider(
            storageProvider
        )

        fun createStorage(reactiveStorage: ReactiveStorage): LastCameraPositionStorage =
            LastCameraPositionStorage(reactiveStorage)
    }
}
