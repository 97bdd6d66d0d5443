/*
 * Dagger factory that builds a DaltemexRepository from a provider of ReactiveStorage.
 */
package app.daltemex

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class DaltemexRepositoryProvider(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<DaltemexRepository> {

    /**
     * Resolves the storage from the provider and creates a new repository on every call.
     */
    override fun get(): DaltemexRepository = newInstance(reactiveStorage.get())

    companion object {

        @JvmStatic
        fun create(reactiveStorage: Provider<ReactiveStorage>): DaltemexRepositoryProvider =
            DaltemexRepositoryProvider(reactiveStorage)

        fun newInstance(reactiveStorage: ReactiveStorage): DaltemexRepository =
            DaltemexRepository(reactiveStorage)
    }
}
