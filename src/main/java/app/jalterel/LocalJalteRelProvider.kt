package app.jalterel

import dagger.internal.Factory
import storage.ReactiveStorage

/**
 * Defers building LocalJalteRel until get(), so ReactiveStorage is looked up at that moment.
 */
class LocalJalteRelProvider(
        private val reactiveStorage: javax.inject.Provider<ReactiveStorage>
) : Factory<LocalJalteRel> {

    /**
     * Every call builds a new LocalJalteRel around the current ReactiveStorage.
     */
    override fun get(): LocalJalteRel {
        return createJalteRel(reactiveStorage.get())
    }

    companion object {

        @JvmStatic fun create(reactiveStorage: javax.inject.Provider<ReactiveStorage>) = LocalJalteRelProvider(reactiveStorage)
        /**
         * Creates the storage directly when a ReactiveStorage is already at hand.
         */
        fun createJalteRel(reactiveStorage: ReactiveStorage) = LocalJalteRel(reactiveStorage)

    }
}
