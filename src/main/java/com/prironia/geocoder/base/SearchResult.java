/*
 * Immutable value for one search hit: display title and subtitle, coordinates, a favorite flag and
 * the search term that produced it. ConstructorProperties names the six parameters in declaration
 * order for property-based binders.
 */
package com.prironia.geocoder.base;

import java.beans.ConstructorProperties;

public class SearchResult {
    public final String title;
    public final String subtitle;
    public final double latitude;
    public final double longitude;
    /**
     * BaiduGeocoder always sets this to false.
     */
    public final boolean favorite;
    public final String searchTerm;

    @ConstructorProperties({"title", "subtitle", "latitude", "longitude", "favorite", "searchTerm"})
    public SearchResult(String title, String subtitle, double latitude, double longitude, boolean favorite, String searchTerm) {
        this.title = title;
        this.subtitle = subtitle;
        this.latitude = latitude;
        this.longitude = longitude;
        this.favorite = favorite;
        this.searchTerm = searchTerm;
    }
}
