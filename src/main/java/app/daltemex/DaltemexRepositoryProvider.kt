package app.daltemex

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.ReactiveStorage

class DaltemexRepositoryProvider(
    private val reactiveStorage: a_2<ReactiveStorage>
) : e_2<DaltemexRepository> {

    /**
     * A new repository is built on every call, around the storage current at that moment.
     */
    override fun get(): DaltemexRepository = newInstance(reactiveStorage.get())

    companion object {

        @JvmStatic
        fun create(reactiveStorage: a_2<ReactiveStorage>): DaltemexRepositoryProvider =
            DaltemexRepositoryProvider(reactiveStorage)

        // Builds a repository straight from a storage, with no provider in between.
        fun newInstance(reactiveStorage: ReactiveStorage): DaltemexRepository =
            DaltemexRepository(reactiveStorage)
    }
}
