/*
 * Shows a search-result marker for results the map model emits while attached, and hides it on
 * pause. Results are moved to the main thread before the marker interactor is called.
 */
package map.glue

import android_base.AutoDispose
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import app.overlay2.MapLifecycle
import map.MapModel
import rx.observers.subscribeStrictly
import search.SearchResult
import searchresults.SearchResultMarkerInteractor

@Injectable
internal class HandleMapSearchResults(
    private val searchResultMarkerModel: SearchResultMarkerInteractor,
    private val mainThreadScheduler: Scheduler,
    private val mapModel: MapModel
) : MapLifecycle,
    AutoDispose by AutoDispose() {

    private fun markSearchResult(searchResult: SearchResult) {
        // Results with showMarker false are skipped, so an already shown marker stays as it is.
        if (searchResult.showMarker) {
            searchResultMarkerModel.showMarker(searchResult)
        }
    }

    override fun onAttach() {
        mapModel.searchResults
            .observeOn(mainThreadScheduler)
            .subscribeStrictly { ctx -> markSearchResult(ctx.searchResult) }
            .autoDispose("HandleMapSearchResults.attachOnStart")
    }

    override fun onDetach() {
        disposeAll()
    }

    override fun onPause() {
        // This class does not show the marker again on resume; only a later search result can.
        searchResultMarkerModel.hideMarker()
    }
}
