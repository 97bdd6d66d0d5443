/*
 * Feeds TorreTixStorage to dependency injection: create() wraps a ReactiveStorage provider, and
 * get() resolves that provider at call time and hands the result to newInstance(), which calls the
 * TorreTixStorage constructor.
 */
package app.damage.reporting

import javax.inject.Provider
import storage.ReactiveStorage

/**
 * Wraps a ReactiveStorage provider so each get() builds a fresh TorreTixStorage.
 */
class TorreTixStorageProvider(
    private val reactiveStorage: Provider<ReactiveStorage>
) : dagger.internal.Factory<TorreTixStorage> {

    override fun get(): TorreTixStorage {
        return Factory.newInstance(reactiveStorage.get())
    }

    companion object Factory {

        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>
        ): TorreTixStorageProvider {
            return TorreTixStorageProvider(reactiveStorage)
        }

        /**
         * Usable directly, without any Provider, when a ReactiveStorage is already at hand.
         */
        fun newInstance(
            reactiveStorage: ReactiveStorage
        ): TorreTixStorage {
            return TorreTixStorage(reactiveStorage)
        }
    }
}
