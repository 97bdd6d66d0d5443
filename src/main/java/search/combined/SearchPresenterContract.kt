/*
 * Moves the map camera to a search result; animation and zoom-keeping default to off.
 */
package search.combined

import search.SearchResult

interface SearchPresenterContract {
    fun updateSearchResultCamera(
        searchResult: SearchResult,
        shouldAnimate: Boolean = false,
        shouldKeepZoom: Boolean = false
    )
}
