/*
 * Contract between presenter and view: the view reports query text through SearchQueryListener and
 * receives a State naming one button action.
 */
package search.ui.view.voicesearch

import framework.StateView as StateReceiver

interface VoiceSearchStateView : StateReceiver<VoiceSearchStateView.State> {

    enum class SearchAction {
        NO_ACTION, VOICE_SEARCH, CLEAR_SEARCH
    }

    data class State(val searchAction: SearchAction)

    interface SearchQueryListener {
        fun onSearchQueryChanged(query: String)
    }

    fun setListener(listener: SearchQueryListener)
}
