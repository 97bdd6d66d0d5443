/*
 * Builds a stream of place result lists from typed search text, merging stored favorites with
 * geocoder results. Text and favorite-change events enter through two subjects that combineLatest
 * joins, so a new debounced query or a confirmed favorite change reruns the search for the current
 * text. switchMap drops a run once a newer one starts, and each run zips a favorites lookup with a
 * geocoder lookup and merges both lists without duplicates.
 */
package com.prironia.search;

import android.content.Context;

import com.prironia.region.GeocoderFactory;
import com.prironia.rx.operators.ErrorLessOperator;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class SearchPlacesModel {

    private BehaviorSubject<String> userInputSubject = BehaviorSubject.a("");
    /**
     * Receives values only after searchResultsObservable has subscribed the favorite-change stream
     * to it; each value pushed here makes combineLatest re-emit the latest query.
     */
    private BehaviorSubject<Boolean> favoriteInteractionSubject = BehaviorSubject.a(false);

    private final GeocoderFactory geocoderFactory;

    private final SearchFavoriteModel searchFavoriteModel;

    private final Context context;

    public SearchPlacesModel(Context context, GeocoderFactory geocoderFactory, SearchFavoriteModel searchFavoriteModel) {
        this.context = context;
        this.geocoderFactory = geocoderFactory;
        this.searchFavoriteModel = searchFavoriteModel;
    }

    public void userInputChanged(String input) {
        userInputSubject.onNext(input);
    }

    public void favoriteChangeTask(SearchResult searchResult, DbTask.Operation operation) {
        searchFavoriteModel.makeOperation(new DbTask(searchResult, operation));
    }

    public Observable<List<SearchResult>> searchResultsObservable() {
        // The favorite stream is subscribed when this method is called, not when the returned
        // observable is subscribed, and it is released on unsubscribe.
        Subscription subscription = observeFavoriteChanges().subscribe(favoriteInteractionSubject);
        return getLatestResultsErrorlessNetworkPersistent().doOnUnsubscribe(subscription::unsubscribe);
    }

    private Observable<Boolean> observeFavoriteChanges() {
        return searchFavoriteModel.operationsObservable()
                .onErrorReturn(throwable -> false)
                .filter(b -> b);
    }

    private Observable<List<SearchResult>> getLatestResultsErrorlessNetworkPersistent() {
        return observeUserInputAndInteractionEvents()
                .switchMap(s -> getCombinedSearchResultList(s).onErrorResumeNext(ErrorLessOperator.create()));
    }

    /**
     * Typing "b", "be", "ber" 100 ms apart gives one "ber" 150 ms after the last key, while a
     * favorite event re-emits the current text without that delay.
     */
    private Observable<String> observeUserInputAndInteractionEvents() {
        return Observable.combineLatest(
                favoriteInteractionSubject,
                userInputSubject.debounce(
                        150L,
                        TimeUnit.MILLISECONDS),
                (b, s) -> s);
    }

    private Observable<List<SearchResult>> getCombinedSearchResultList(String query) {
        // Observable.just calls the favorites lookup eagerly when this method runs. An empty query
        // skips the geocoder, so the result is favorites only, and zip emits at most one list per
        // query.
        return Observable.zip(
                Observable.just(searchFavoriteModel.findByTitleLikeOrSubtitleLike(query)),
                query.isEmpty() ?
                        Observable.just(Collections.<SearchResult>emptyList()) :
                        geocoderFactory.getGeocoder().getSearchResults(query)
                                .map(SearchResult::convert)
                                .compose(RetryTransformer.create(
                                        context,
                                        SearchPlacesModel.class.getSimpleName())),
                this::mergeUniqueObjects
        );
    }

    final List<SearchResult> mergeUniqueObjects(List<SearchResult> first, List<SearchResult> second) {
        // Insertion order keeps favorites first, and SearchResult equality decides duplicates: [A,
        // B] and [B, C] give [A, B, C], keeping the favorite B.
        Set<SearchResult> mergedSet = new LinkedHashSet<>();
        mergedSet.addAll(first);
        mergedSet.addAll(second);
        return new ArrayList<>(mergedSet);
    }
}
