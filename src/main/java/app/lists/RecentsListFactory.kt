/*
 * Builds RecentsListSource instances from injected providers, through the Factory interface's get
 * or the companion's create and newInstance helpers, which reach the internal constructor.
 */
package app.lists

import app.lists.SearchResultRefresher as ListRefresher
import dagger.internal.Factory
import javax.inject.Provider
import search.data.repository.RecentsRepository

class RecentsListFactory(
    private val recentsRepository: Provider<RecentsRepository>,
    private val listRefresher: Provider<ListRefresher>
) : Factory<RecentsListSource> {

    /**
     * Resolves both providers on each call, so every get returns a freshly constructed
     * RecentsListSource.
     */
    override fun get(): RecentsListSource = newInstance(
        recentsRepository.get(),
        listRefresher.get()
    )

    companion object {
        @JvmStatic
        fun create(
            recentsRepository: Provider<RecentsRepository>,
            listRefresher: Provider<ListRefresher>
        ): RecentsListFactory =
            RecentsListFactory(recentsRepository, listRefresher)

        fun newInstance(recentsRepository: RecentsRepository, listRefresher: ListRefresher): RecentsListSource =
            RecentsListSource(recentsRepository, listRefresher)
    }
}
