/*
 * Stores and searches saved favorite places in the local favorites table. Writes are queued:
 * makeOperation pushes a DbTask into a publish subject, and operationsObservable turns each task
 * into a one-shot insert or delete that emits true, run on the Schedulers.b() scheduler. Reads are
 * synchronous: the title search queries on the caller's thread and returns a list. A publish
 * subject keeps no backlog, so tasks sent before anyone subscribes to operationsObservable are
 * lost.
 */
package com.prironia.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SearchFavoriteModel {

    private static final String[] QUERY_PROJECTION = {
            "_id",
            "title",
            "subtitle",
            "search_term",
            "latitude",
            "longitude"
    };
    /**
     * All three placeholders are bound to the same pattern, so a row matches if any one of the
     * three columns contains it.
     */
    private static final String QUERY_SELECTION = String.format("%s LIKE ? OR %s LIKE ? OR %s LIKE ?",
            "title",
            "subtitle",
            "search_term");
    /**
     * Matches the table's unique title and subtitle pair, so a delete removes the one favorite
     * with that exact pair.
     */
    private static final String DELETE_SELECTION = String.format("%s = ? AND %s = ?",
            "title",
            "subtitle");

    private final Car2GoDbHelper car2GoDbHelper;

    /**
     * Shared by makeOperation and every subscriber of operationsObservable.
     */
    private final PublishSubject<DbTask> taskPublishSubject = PublishSubject.a();

    public SearchFavoriteModel(Context context) {
        car2GoDbHelper = new Car2GoDbHelper(context);
    }

    public void makeOperation(DbTask dbTask) {
        // Runs no database work itself; the task is only executed by active subscribers of
        // operationsObservable.
        taskPublishSubject.onNext(dbTask);
    }

    public Observable<Boolean> operationsObservable() {
        // Each call builds a separate chain, so two subscribers run every task twice. flatMap lets
        // tasks finish out of order, and an error from any single task ends the whole stream.
        return taskPublishSubject.flatMap(this::chooseOperation);
    }

    final Observable<Boolean> chooseOperation(DbTask dbTask) {
        switch (dbTask.getOperation()) {
            case INSERT:
                return createInsertTask(dbTask.getSearchResult());
            case DELETE:
                return createDeleteTask(dbTask.getSearchResult());
            default:
                // Only reached by an enum constant added later; a null operation throws in the
                // switch before getting here.
                return Observable.error(new SQLiteException("Unsupported operation"));
        }
    }

    public List<SearchResult> findByTitleLikeOrSubtitleLike(String prefix) {
        SQLiteDatabase db = car2GoDbHelper.getReadableDatabase();

        String[] args = new String[3];
        // For prefix "ber" each argument becomes "%ber%", which matches any value containing
        // "ber"; '%' or '_' inside the prefix also act as wildcards.
        args[0] = args[1] = args[2] = '%' + prefix + '%';

        Cursor cursor = db.query("search_favorites", QUERY_PROJECTION,
                QUERY_SELECTION, args, null, null, "title ASC");

        List<SearchResult> result = new ArrayList<>();

        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String subTitle = cursor.getString(cursor.getColumnIndexOrThrow("subtitle"));
            double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
            double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
            String searchTerm = cursor.getString(cursor.getColumnIndexOrThrow("search_term"));

            result.add(new SearchResult(title, subTitle, latitude, longitude, true, searchTerm));
        }
        cursor.close();

        return result;
    }

    private Observable<Boolean> createInsertTask(SearchResult searchResult) {
        // Does the write inside the subscription, so nothing happens until the returned observable
        // is subscribed.
        return Observable.<Boolean>create(subscriber -> {
            try {
                // Emits true once insertInDb returns, then completes; a constraint exception goes
                // to onError instead.
                insertInDb(searchResult);
                subscriber.onNext(true);
                subscriber.onCompleted();
            } catch (SQLiteConstraintException e) {
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.b());
    }

    private Observable<Boolean> createDeleteTask(SearchResult searchResult) {
        return Observable.<Boolean>create(subscriber -> {
            try {
                // Emits true even when no row matched, since the delete count is not checked.
                deleteFromDb(searchResult);
                subscriber.onNext(true);
                subscriber.onCompleted();
            } catch (SQLiteConstraintException e) {
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.b());
    }

    private void insertInDb(SearchResult searchResult) {
        SQLiteDatabase db = car2GoDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("title", searchResult.title);
        values.put("subtitle", searchResult.subtitle);
        values.put("search_term", searchResult.searchTerm);
        values.put("latitude", searchResult.latitude);
        values.put("longitude", searchResult.longitude);

        db.insert("search_favorites", null, values);
    }

    private void deleteFromDb(SearchResult searchResult) {
        SQLiteDatabase db = car2GoDbHelper.getWritableDatabase();

        String[] args = new String[2];
        args[0] = searchResult.title;
        args[1] = searchResult.subtitle;
        db.delete("search_favorites", DELETE_SELECTION, args);
    }

}
