package app.rental.fuel

import storage.ReactiveStorage
import javax.inject.Provider as a_2
import dagger.internal.Factory as e_2

class NoCardInCarReasonsStorageProvider(
	private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<NoCardInCarReasonsStorage> {

	// region provider methods
	override fun get() = createInstance(reactiveStorage.get())
	// endregion

	companion object {
		// region factory methods
		@JvmStatic
		fun create(reactiveStorage: a_2<ReactiveStorage>) = NoCardInCarReasonsStorageProvider(reactiveStorage)

		// Direct construction for callers that already hold the storage.
		fun createInstance(reactiveStorage: ReactiveStorage) = NoCardInCarReasonsStorage(reactiveStorage)
		// endregion
	}
}
