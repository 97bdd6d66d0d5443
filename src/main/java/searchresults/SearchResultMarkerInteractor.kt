package searchresults

import com.jakewharton.rxrelay3.BehaviorRelay
import rx.model.Optional
import search.SearchResult

/**
 * The map's marker of a chosen search result. The rental actions hold it; a map click's
 * destination (`map.ui.DestinationResolver`) shows it; the map's glue, which draws and hides the
 * marker, comes with the map's part.
 */
class SearchResultMarkerInteractor {
    private val marker = BehaviorRelay.createDefault(Optional.empty<SearchResult>())

    fun showMarker(result: SearchResult) = marker.accept(Optional(result))
}
