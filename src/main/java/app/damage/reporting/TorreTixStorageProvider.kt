package app.damage.reporting

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

/**
 * Wraps a ReactiveStorage provider so each get() builds a fresh TorreTixStorage.
 */
class TorreTixStorageProvider(
    private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<TorreTixStorage> {

    /**
     * No caching here; every call constructs a new storage over the resolved ReactiveStorage.
     */
    override fun get(): TorreTixStorage {
        return Factory.newInstance(reactiveStorage.get())
    }

    companion object Factory {

        /**
         * Static so Java-side wiring can call it directly.
         */
        @JvmStatic
        fun create(
            reactiveStorage: a_2<ReactiveStorage>
        ): TorreTixStorageProvider {
            return TorreTixStorageProvider(reactiveStorage)
        }

        fun newInstance(
            reactiveStorage: ReactiveStorage
        ): TorreTixStorage {
            return TorreTixStorage(reactiveStorage)
        }
    }
}
