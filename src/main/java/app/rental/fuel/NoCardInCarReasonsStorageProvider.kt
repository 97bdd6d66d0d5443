package app.rental.fuel

import storage.ReactiveStorage

class NoCardInCarReasonsStorageProvider(
	private val reactiveStorage: qa.a_2<ReactiveStorage>
) : h7.e_2<NoCardInCarReasonsStorage> {

	// region provider methods
	override fun get() = createInstance(reactiveStorage.get())
	// endregion

	companion object {
		// region factory methods
		@JvmStatic
		fun create(reactiveStorage: qa.a_2<ReactiveStorage>) = NoCardInCarReasonsStorageProvider(reactiveStorage)

		// Direct construction for callers that already hold the storage.
		fun createInstance(reactiveStorage: ReactiveStorage) = NoCardInCarReasonsStorage(reactiveStorage)
		// endregion
	}
}
