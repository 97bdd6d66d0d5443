/*
 * Maps geocoder search results onto the search model's SearchResult by copying the title,
 * subtitle, coordinates, favorite flag and search term one field at a time. The list overload
 * passes the single-item copy, as a lambda, to the e_2 chain.
 */
package com.prironia.search.model;

import c.b.a.e_2;
import c.b.a.f.a_2;

import java.util.List;

public final class Converter {
    private static SearchResult convert(final com.prironia.geocoder.SearchResult searchResult) {
        return new SearchResult(searchResult.title,
                searchResult.subtitle,
                searchResult.latitude,
                searchResult.longitude,
                searchResult.favorite,
                searchResult.searchTerm);
    }

    public static List<SearchResult> convert(List<com.prironia.geocoder.SearchResult> searchResults) {
        return e_2.a(searchResults)
                .a((a_2<com.prironia.geocoder.SearchResult, SearchResult>) searchResult -> convert(searchResult))
                .b();
    }
}
