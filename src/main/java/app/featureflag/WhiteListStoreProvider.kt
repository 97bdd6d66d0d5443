/*
 * Dagger Factory for WhiteListStore, where get() resolves the ReactiveStorage provider and then
 * constructs a store.
 */
package app.featureflag

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class WhiteListStoreProvider(private val reactiveStorage: Provider<ReactiveStorage>) :
    Factory<WhiteListStore> {
    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>) =
            WhiteListStoreProvider(reactiveStorage)

        /**
         * Constructs a store from an already resolved ReactiveStorage.
         */
        fun createStore(reactiveStorage: ReactiveStorage) =
            WhiteListStore(reactiveStorage)
    }

    /**
     * Every call returns a new WhiteListStore instance.
     */
    override fun get(): WhiteListStore {
        return createStore(reactiveStorage.get())
    }


}
