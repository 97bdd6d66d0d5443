/*
 * Maps the recents stream to list states. Each emitted list of recents is refreshed, reported as
 * stale while the refresh loads, and replaced by the refreshed items on success, with no favorite
 * flags to carry over.
 */
package app.lists

import app.lists.SearchResultRefresher as ListRefresher
import io.reactivex.rxjava3.core.Observable
import search.data.repository.RecentsRepository

class RecentsListSource internal constructor(
        private val recentsRepository: RecentsRepository,
        private val listRefresher: ListRefresher
) {
    /**
     * A newer recents emission cancels the pending refresh of the older list through switchMap,
     * and distinctUntilChanged drops consecutive states that are equal as data classes.
     */
    fun observeRecentsState(): Observable<RecentsState> {
        return recentsRepository.observeRecents()
                .switchMap { staleItems ->
                    listRefresher.refresh(staleItems)
                            .map<RecentsState> { state ->
                                when (state) {
                                    is ListRefresher.RefreshResult.Success -> RecentsState.FreshItems(state.items)
                                    is ListRefresher.RefreshResult.Loading -> RecentsState.StaleItems(staleItems)
                                }

                            }
                }
                .distinctUntilChanged()
    }

    sealed class RecentsState {
        abstract val items: List<Any>

        data class FreshItems(override val items: List<Any>) : RecentsState()
        data class StaleItems(override val items: List<Any>) : RecentsState()
    }
}
