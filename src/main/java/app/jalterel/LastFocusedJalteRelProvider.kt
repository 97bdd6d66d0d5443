package app.jalterel

import dagger.internal.Factory
import storage.ReactiveStorage

/**
 * Defers building LastFocusedJalteRel until get() is called, so the ReactiveStorage is looked
 * up at that moment.
 */
class LastFocusedJalteRelProvider(
        private val reactiveStorage: javax.inject.Provider<ReactiveStorage>
) : Factory<LastFocusedJalteRel> {

    /**
     * Every call builds a new LastFocusedJalteRel. Instances share state only through the
     * ReactiveStorage they wrap.
     */
    override fun get(): LastFocusedJalteRel {
        return createStorage(reactiveStorage.get())
    }

    companion object {

        @JvmStatic fun create(reactiveStorage: javax.inject.Provider<ReactiveStorage>) = LastFocusedJalteRelProvider(reactiveStorage)
        /**
         * Creates the storage without a provider, for callers that already hold a ReactiveStorage.
         */
        fun createStorage(reactiveStorage: ReactiveStorage) = LastFocusedJalteRel(reactiveStorage)

    }
}
