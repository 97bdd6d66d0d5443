package app.featureflag

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.ReactiveStorage

/**
 * Factory creating a new WhiteListStore per get(), fetching ReactiveStorage only then.
 */
class WhiteListStoreProvider(private val reactiveStorage: Provider3<ReactiveStorage>) :
    Factory2<WhiteListStore> {
    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider3<ReactiveStorage>) =
            WhiteListStoreProvider(reactiveStorage)

        fun createStore(reactiveStorage: ReactiveStorage) =
            WhiteListStore(reactiveStorage)
    }

    /**
     * Each call yields a distinct store; no instance is reused.
     */
    override fun get(): WhiteListStore {
        return createStore(reactiveStorage.get())
    }


}
