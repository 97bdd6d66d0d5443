/*
 * Dagger factory for NoCardInCarReasonsStorage. get() resolves the ReactiveStorage Provider on
 * each call and builds a new storage wrapper from it.
 */
package app.rental.fuel

import storage.ReactiveStorage
import javax.inject.Provider
import dagger.internal.Factory

class NoCardInCarReasonsStorageProvider(
	private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<NoCardInCarReasonsStorage> {

	// region provider methods
	override fun get() = createInstance(reactiveStorage.get())
	// endregion

	companion object {
		// region factory methods
		@JvmStatic
		fun create(reactiveStorage: Provider<ReactiveStorage>) = NoCardInCarReasonsStorageProvider(reactiveStorage)

		// Builds the storage directly when a ReactiveStorage is already at hand.
		fun createInstance(reactiveStorage: ReactiveStorage) = NoCardInCarReasonsStorage(reactiveStorage)
		// endregion
	}
}
