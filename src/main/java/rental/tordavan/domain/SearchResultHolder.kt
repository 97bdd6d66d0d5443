/*
 * Holds one shared, mutable search result, null until a caller assigns it.
 */
package rental.tordavan.domain

import javax.inject.Singleton
import search.SearchResult

@Singleton
class SearchResultHolder {
    var searchResult: SearchResult? = null
}
