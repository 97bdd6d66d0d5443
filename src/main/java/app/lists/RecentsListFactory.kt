package app.lists

import app.lists.SearchResultRefresher as ListRefresher
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import search.data.repository.RecentsRepository

/**
 * Each get call builds a new RecentsListSource from the current values of both providers.
 */
class RecentsListFactory(
    private val recentsRepository: a_2<RecentsRepository>,
    private val listRefresher: a_2<ListRefresher>
) : e_2<RecentsListSource> {

    override fun get(): RecentsListSource = newInstance(
        recentsRepository.get(),
        listRefresher.get()
    )

    companion object {
        // Lets Java callers use create without going through Companion.
        @JvmStatic
        fun create(
            recentsRepository: a_2<RecentsRepository>,
            listRefresher: a_2<ListRefresher>
        ): RecentsListFactory =
            RecentsListFactory(recentsRepository, listRefresher)

        // Builds the source directly from already resolved dependencies, without providers.
        fun newInstance(recentsRepository: RecentsRepository, listRefresher: ListRefresher): RecentsListSource =
            RecentsListSource(recentsRepository, listRefresher)
    }
}
