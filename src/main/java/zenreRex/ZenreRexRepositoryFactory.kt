/*
 * Implements Dagger's Factory for ZenreRexRepository. create stores the storage wrapper, and get
 * resolves it and builds a repository through newRepository.
 */
package zenreRex

import storage.ReactiveStorage

class ZenreRexRepositoryFactory(
	private val reactiveStorage: javax.inject.Provider<ReactiveStorage>
) :
	dagger.internal.Factory<ZenreRexRepository> {

	/**
	 * Constructs a new repository on every call.
	 */
	override fun get(): ZenreRexRepository {
		return newRepository(reactiveStorage.get())
	}

	companion object RepositoryFactoryHelper {
		@JvmStatic
		fun create(reactiveStorage: javax.inject.Provider<ReactiveStorage>): ZenreRexRepositoryFactory {
			return ZenreRexRepositoryFactory(reactiveStorage)
		}

		fun newRepository(reactiveStorage: ReactiveStorage): ZenreRexRepository {
			return ZenreRexRepository(reactiveStorage)
		}
	}
}
