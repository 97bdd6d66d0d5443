package zenreRex

import storage.ReactiveStorage

class ZenreRexRepositoryFactory(
	private val reactiveStorage: qa.a_2<ReactiveStorage>
) :
	h7.e_2<ZenreRexRepository> {

	/**
	 * Each get creates a new repository over the same resolved storage.
	 */
	override fun get(): ZenreRexRepository {
		return newRepository(reactiveStorage.get())
	}

	companion object RepositoryFactoryHelper {
		@JvmStatic
		fun create(reactiveStorage: qa.a_2<ReactiveStorage>): ZenreRexRepositoryFactory {
			return ZenreRexRepositoryFactory(reactiveStorage)
		}

		/**
		 * Constructs the repository directly from an already resolved storage instance.
		 */
		fun newRepository(reactiveStorage: ReactiveStorage): ZenreRexRepository {
			return ZenreRexRepository(reactiveStorage)
		}
	}
}
