package rental.tordavan.domain

import javax.inject.Singleton as b_2
import search.SearchResult

@b_2
class SearchResultHolder {
    /**
     * Mutable and nullable; it stays null until some caller assigns a result.
     */
    var searchResult: SearchResult? = null
}
