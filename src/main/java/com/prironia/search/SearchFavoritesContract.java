/*
 * Names the SQLite table and columns for saved search favorites; extending BaseColumns adds the
 * standard _ID and _COUNT column names.
 */
package com.prironia.search;

import android.provider.BaseColumns;

public abstract class SearchFavoritesContract implements BaseColumns {

    public static final String TABLE_NAME = "search_favorites";

    public static final String COLUMN_NAME_SUBTITLE = "subtitle";
    public static final String COLUMN_NAME_TITLE = "title";
    public static final String COLUMN_NAME_LATITUDE = "latitude";
    public static final String COLUMN_NAME_LONGITUDE = "longitude";
    public static final String COLUMN_NAME_SEARCH_TERM = "search_term";

}
