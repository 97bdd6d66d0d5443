package app.lists

import fa.o_2
import search.data.repository.RecentsRepository

class RecentsListSource internal constructor(
        private val recentsRepository: RecentsRepository,
        private val listRefresher: ListRefresher
) {
    /**
     * A new recents emission replaces the refresh still running for the previous list, and
     * consecutive equal states are dropped.
     */
    fun observeRecentsState(): o_2<RecentsState> {
        return recentsRepository.observeRecents()
                .A1 { staleItems ->
                    listRefresher.refresh(staleItems)
                            .H0<RecentsState> { state ->
                                when (state) {
                                    is ListRefresher.State.Refreshed -> RecentsState.FreshItems(state.items)
                                    is ListRefresher.State.NotRefreshed -> RecentsState.StaleItems(staleItems)
                                }

                            }
                }
                .L()
    }

    sealed class RecentsState {
        abstract val items: List<Any>

        data class FreshItems(override val items: List<Any>) : RecentsState()
        data class StaleItems(override val items: List<Any>) : RecentsState()
    }
}
