/*
 * Registers a deeplink action that turns an intent's search result and rental flag into a
 * MapContextSearchResult and pushes it into MapModel.searchResults.
 */
package map

import android.os.Build
import deeplink.DeeplinkHandler
import scopes.Injectable
import search.SearchResult

@Injectable
class MapSearchResultDeeplink(
    private val mapModel: MapModel,
) : DeeplinkHandler {

    override fun DeeplinkHandler.Registrar.onCreate() {
        register("ACTION_SEARCH_RESULT") { intent ->
            val searchResult = if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("SEARCH_RESULT", SearchResult::class.java)
            } else {
                intent.getParcelableExtra<SearchResult>("SEARCH_RESULT")
            }?: throw IllegalArgumentException("Missing parcelable with name SEARCH_RESULT in the intent")
            // An absent IN_RENTAL extra counts as false.
            val inRentalFlowBooleanData = intent.getBooleanExtra("IN_RENTAL", false)
            mapModel.searchResults.accept(MapContextSearchResult(searchResult, inRentalFlowBooleanData))
        }
    }
}
