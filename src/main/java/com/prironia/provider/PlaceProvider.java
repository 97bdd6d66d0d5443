/*
 * Answers suggestion queries by combining saved favorites that match the search term with places
 * from the geocode client, returned as one cursor with favorites first. Its dependencies are not
 * set in onCreate but injected on the first query, so both client fields are null until query
 * runs. Insert, update and delete are not supported.
 */
package com.prironia.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.prironia.application.Application;
import com.prironia.communication.api.geocode.GeoCodeApi$Result;
import com.prironia.communication.api.geocode.GeoCodeApiClient;
import com.prironia.search.SearchFavoriteDao;
import com.prironia.search.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PlaceProvider extends ContentProvider {

   public static final String AUTHORITY = "com.prironia.provider.PlaceProvider";

   public static final Uri URI = Uri.parse("content://" + AUTHORITY + "/suggestions");

   public static final String COLUMN_IS_FAVORITE = "favorite";

   /**
    * Assigned by the application component in ensureInitialized, which is why it is
    * package-private.
    */
   GeoCodeApiClient geoCodeApiClient;

   SearchFavoriteDao searchFavoriteDao;

   private boolean initialized = false;

   @Override
   public boolean onCreate() {
      // Returns true without loading anything; injection waits for the first query.
      return true;
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      ensureInitialized();

      // Only the first selection argument is read, as the term for both lookups; a null or empty
      // array throws here.
      String searchTerm = selectionArgs[0];

      List<SearchResult> favoriteResults = searchFavoriteDao.findByTitleLikeOrSubtitleLike(searchTerm);

      List<SearchResult> convertedResults = new ArrayList<>();
      List<GeoCodeApi$Result> places = new ArrayList<>();

      // A term of zero or one character skips the network lookup, so "B" yields favorites only
      // while "Be" also queries places.
      if (searchTerm.length() > 1) {
         places.addAll(geoCodeApiClient.getPlaces(searchTerm));
      }

      for (GeoCodeApi$Result place : places) {
         convertedResults.add(convert(searchTerm, place));
      }

      return convertToSuggestionCursor(convertedResults, favoriteResults);
   }

   private void ensureInitialized() {
      if (!initialized) {
         // Requires the application context to be the app's Application class; the inject call
         // fills both fields.
         Application application = (Application) getContext().getApplicationContext();
         application.getApplicationComponent().inject(this);
         initialized = true;
      }
   }

   private MatrixCursor convertToSuggestionCursor(List<SearchResult> convertedResults, List<SearchResult> favoriteResults) {
      // LinkedHashSet keeps insertion order, so favorites come first, and drops any converted
      // result that SearchResult's equals considers already present.
      Set<SearchResult> set = new LinkedHashSet<>();
      set.addAll(favoriteResults);
      set.addAll(convertedResults);
      return convertResultToCursorAndAddThemAll(set);
   }

   private MatrixCursor convertResultToCursorAndAddThemAll(Set<SearchResult> results) {
      // This column order must match the value order in addRow below; the favorite flag is stored
      // as 1 or 0.
      String[] columnNames = new String[]{"title", "subtitle", "latitude", "longitude", "search_term", COLUMN_IS_FAVORITE};
      MatrixCursor cursor = new MatrixCursor(columnNames);

      for (SearchResult result : results) {
         cursor.addRow(new Object[]{result.title, result.subtitle, result.latitude, result.longitude, result.searchTerm, result.favorite ? 1 : 0});
      }

      return cursor;
   }

   @Override
   public String getType(Uri uri) {
      return null;
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      throw new UnsupportedOperationException();
   }

   private SearchResult convert(String searchTerm, GeoCodeApi$Result place) {

      // With no comma the whole address becomes the title and the subtitle is empty.
      String[] address = new String[]{place.formattedAddress, ""};

      if (place.formattedAddress.contains(",")) {
         // Limit 2 splits at the first comma only, so "A, B, C" gives title "A" and subtitle "B,
         // C" after trimming.
         address = place.formattedAddress.split(",", 2);
      }

      // Geocoded places are never marked favorite; latitude and longitude are read from the
      // location map by key.
      return new SearchResult(address[0].trim(),
            address[1].trim(),
            place.geometry.location.get("lat"),
            place.geometry.location.get("lng"),
            false,
            searchTerm);
   }
}
