/*
 * Coordinates search UI state through four BehaviorSubjects. Callers push input with
 * onQueryChanged and setFilterEnabled, and the observe methods expose streams derived from that
 * input. Queries are debounced on the injected scheduler and searched with switchMap, so only the
 * latest query's results come through. Search availability combines the recommendation and
 * searching flags. Recents and favorites act only on Favoritable wrappers, each through a one-shot
 * subscription.
 */
package search.combined

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import camera.CameraMoveRelay
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable
import search.SearchResult
import search.data.repository.FavoritesRepository
import search.data.repository.RecentsRepository
import search.model.Place

@Injectable
class SearchInteractor(
    private val searcher: UnifiedSearcher,
    private val searchRecommender: HomeSearchDataSource,
    private val favoritesRepository: FavoritesRepository,
    private val recentsRepository: RecentsRepository,
    private val searchResultRepository: CameraMoveRelay,
    private val debounceScheduler: Scheduler
) : SearchPresenterContract {
    override fun updateSearchResultCamera(
        searchResult: SearchResult,
        shouldAnimate: Boolean,
        shouldKeepZoom: Boolean
    ) {
        searchResultRepository.requestMove(
            LatLng(searchResult.latitude, searchResult.longitude),
            shouldKeepZoom,
            shouldAnimate,
        )
    }

    /**
     * Starts with an empty string, so observeQueryEmpty emits true on subscribe and the search
     * stream runs once for "" after the debounce.
     */
    private val querySubject = BehaviorSubject.createDefault("")
    /**
     * Both flags start false, so observeSearchEnabled first emits true.
     */
    private val recommendLoadingSubject = BehaviorSubject.createDefault(false)
    private val searchingSubject = BehaviorSubject.createDefault(false)
    private val filterSubject = BehaviorSubject.createDefault(false)

    /**
     * Every recommendation emission sets the recommendation flag to true.
     */
    fun observeRecommendations() = searchRecommender.observeResults()
        .doOnNext { recommendLoadingSubject.onNext(true) }

    fun observeFilterEnabled(): Observable<Boolean> = filterSubject

    /**
     * Emits false only when both flags are true, for example after recommendations and a search
     * result have both arrived; distinctUntilChanged then suppresses repeats of the same value.
     */
    fun observeSearchEnabled(): Observable<Boolean> =
        Observable.combineLatest(
            recommendLoadingSubject,
            searchingSubject,
            NotBothTrueCombiner,
        ).distinctUntilChanged()

    /**
     * Typing "a" then "ab" within 500 ms sends only "ab" to the searcher. The searching flag drops
     * to false before each search and rises to true on each result, and a newer query cancels the
     * search still in flight.
     */
    fun observeSearchResults() = querySubject
        .debounce(500, TimeUnit.MILLISECONDS, debounceScheduler)
        .doOnNext { searchingSubject.onNext(false) }
        .switchMap {
            searcher.search(query = it)
        }
        .doOnNext { searchingSubject.onNext(true) }

    fun observeQueryEmpty() = querySubject.map(
        IsEmptyQueryPredicate
    )

    /**
     * Any item that is not a Favoritable wrapper is ignored, and only its inner item is stored as
     * a recent.
     */
    fun recordRecent(item: Any) {
        if (item !is FavoritesRepository.Favoritable<*>) return
        recentsRepository
            .addRecent(item.item)
            .subscribeStrictlyCompletable()
    }

    fun toggleFavorite(item: Any) {
        if (item !is FavoritesRepository.Favoritable<*>) return
        val listItem = item.item
        // The home address cannot be toggled as a favorite
        if (listItem is Place && listItem.homeAddress) return
        // firstOrError reads the current favorite state once and then removes or adds the item. If
        // isFavorite completes without emitting, the chain fails instead of toggling.
        favoritesRepository.isFavorite(listItem)
            .firstOrError()
            .flatMapCompletable { isFavorite ->
                if (isFavorite) favoritesRepository.removeFavorite(listItem)
                else favoritesRepository.addFavorite(listItem)
            }
            .subscribeStrictlyCompletable()
    }

    fun onQueryChanged(query: String) { querySubject.onNext(query) }

    fun setFilterEnabled(shouldFilter: Boolean) { filterSubject.onNext(shouldFilter) }

    private companion object {
        object NotBothTrueCombiner : BiFunction<Boolean, Boolean, Boolean> {
            /**
             * Returns true unless both inputs are true: (true, false) gives true and (true, true)
             * gives false.
             */
            fun combine(b1: Boolean, b2: Boolean) = !b1 || !b2
            override fun apply(p0: Boolean, p1: Boolean) = combine(p0, p1)
        }

        object IsEmptyQueryPredicate : Function<String, Boolean> {
            fun isEmpty(p0: String) = p0.isEmpty()
            override fun apply(p0: String) = isEmpty(p0)
        }
    }
}
