/*
 * Dagger Factory for FeatureToggleStore, where get() resolves the ReactiveStorage provider and
 * then constructs a store from it.
 */
package app.featureflag

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class FeatureToggleStoreProvider(private val reactiveStorage: Provider<ReactiveStorage>) :
    Factory<FeatureToggleStore> {
    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): FeatureToggleStoreProvider {
            return FeatureToggleStoreProvider(reactiveStorage)
        }

        /**
         * Builds a store from an already resolved ReactiveStorage, without any Provider.
         */
        fun createStore(reactiveStorage: ReactiveStorage): FeatureToggleStore {
            return FeatureToggleStore(reactiveStorage)
        }
    }

    /**
     * Each call constructs a new store, because nothing here caches it.
     */
    override fun get(): FeatureToggleStore {
        return createStore(reactiveStorage.get())
    }


}
