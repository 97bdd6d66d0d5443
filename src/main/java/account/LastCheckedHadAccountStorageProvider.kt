/*
 * Each get resolves ReactiveStorage from its Provider and wraps it in a new
 * LastCheckedHadAccountStorage.
 */
package account

import storage.ReactiveStorage

/**
 * Constructor-level dependency provider of [LastCheckedHadAccountStorage].
 */
class LastCheckedHadAccountStorageProvider(private val storage: javax.inject.Provider<ReactiveStorage>) : dagger.internal.Factory<LastCheckedHadAccountStorage> {
    /**
     * A new instance is built on every call.
     */
    override fun get(): LastCheckedHadAccountStorage = provide(storage.get())

    companion object {
        // JvmStatic lets Java callers call newInstance directly on the class.
        @JvmStatic
        fun newInstance(storage: javax.inject.Provider<ReactiveStorage>): LastCheckedHadAccountStorageProvider =
            LastCheckedHadAccountStorageProvider(storage)

        // Creates the storage from a ReactiveStorage that has already been resolved.
        fun provide(storage: ReactiveStorage): LastCheckedHadAccountStorage =
            LastCheckedHadAccountStorage(storage)
    }
}
