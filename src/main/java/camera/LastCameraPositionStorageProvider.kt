package camera

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

class LastCameraPositionStorageProvider(
    private val storageProvider: a_2<ReactiveStorage>,
) : e_2<LastCameraPositionStorage> {

    /**
     * Resolves the storage provider on every call, so each get returns a new storage object.
     */
    override fun get(): LastCameraPositionStorage =
        createStorage(storageProvider.get())

    companion object {
        @JvmStatic
        fun create(
            storageProvider: a_2<ReactiveStorage>,
        ): LastCameraPositionStorageProvider = LastCameraPositionStorageProvider(
            storageProvider
        )

        // Factory kept separate so callers holding a ReactiveStorage can build storage without a
        // provider.
        fun createStorage(reactiveStorage: ReactiveStorage): LastCameraPositionStorage =
            LastCameraPositionStorage(reactiveStorage)
    }
}
