/*
 * Pairs a search result with its fromRental flag, as pushed through MapModel.searchResults.
 */
package map

import search.SearchResult

data class MapContextSearchResult(
  val searchResult: SearchResult,
  val fromRental: Boolean
)
