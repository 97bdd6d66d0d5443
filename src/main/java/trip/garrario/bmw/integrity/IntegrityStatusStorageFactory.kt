/*
 * Dagger factory that resolves ReactiveStorage on each get and wraps it in a new
 * IntegrityStatusStorage.
 */
package trip.garrario.bmw.integrity

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class IntegrityStatusStorageFactory(
    private val reactiveStorage: Provider<ReactiveStorage>,
) : Factory<IntegrityStatusStorage> {

    override fun get(): IntegrityStatusStorage = createStorage(reactiveStorage = reactiveStorage.get())

    companion object {
        // Keeps the provider unresolved. JvmStatic makes create callable from Java as a static
        // method.
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>,
        ): IntegrityStatusStorageFactory = IntegrityStatusStorageFactory(
            reactiveStorage = reactiveStorage,
        )

        // Direct construction from a ready ReactiveStorage.
        fun createStorage(
            reactiveStorage: ReactiveStorage,
        ): IntegrityStatusStorage = IntegrityStatusStorage(
            reactiveStorage = reactiveStorage,
        )
    }
}
