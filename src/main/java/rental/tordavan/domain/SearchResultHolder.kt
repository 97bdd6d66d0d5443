package rental.tordavan.domain

import p8.b_2
import search.SearchResult

@b_2
class SearchResultHolder {
    /**
     * Mutable and nullable; it stays null until some caller assigns a result.
     */
    var searchResult: SearchResult? = null
}
