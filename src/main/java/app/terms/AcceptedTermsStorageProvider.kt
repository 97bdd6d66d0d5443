/*
 * Builds AcceptedTermsStorage for dependency injection: get pulls a ReactiveStorage from its
 * provider and passes it to newInstance, which calls the constructor.
 */
package app.terms

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class AcceptedTermsStorageProvider(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<AcceptedTermsStorage> {
    /**
     * Nothing is cached here, so each call builds a new storage object.
     */
    override fun get(): AcceptedTermsStorage = newInstance(reactiveStorage.get())

    companion object {
        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): AcceptedTermsStorageProvider =
            AcceptedTermsStorageProvider(reactiveStorage)

        fun newInstance(reactiveStorage: ReactiveStorage): AcceptedTermsStorage =
            AcceptedTermsStorage(reactiveStorage)
    }
}
