/*
 * Builds HandleMapSearchResults objects for dependency injection: create stores three providers,
 * and each get() reads every provider once and passes the values to newInstance, which calls the
 * constructor. Nothing is cached, so each get() returns a new object.
 */
package map.glue

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.MapModel
import javax.inject.Provider
import searchresults.SearchResultMarkerInteractor

internal class HandleMapSearchResultsFactory(
    private val searchResultMarkerModel: Provider<SearchResultMarkerInteractor>,
    private val mainThreadScheduler: Provider<Scheduler>,
    private val mapModel: Provider<MapModel>,
)  : Factory<HandleMapSearchResults> {
    /**
     * Providers are read when get() runs, not when the factory is built, so the object receives
     * whatever the bindings supply at that moment.
     */
    override fun get(): HandleMapSearchResults = newInstance(
        searchResultMarkerModel = searchResultMarkerModel.get(),
        mainThreadScheduler = mainThreadScheduler.get(),
        mapModel = mapModel.get()
    )

    companion object {
        @JvmStatic
        fun create(
            searchResultMarkerModel: Provider<SearchResultMarkerInteractor>,
            mainThreadScheduler: Provider<Scheduler>,
            mapModel: Provider<MapModel>,
        ): HandleMapSearchResultsFactory =
            HandleMapSearchResultsFactory(
                searchResultMarkerModel = searchResultMarkerModel,
                mainThreadScheduler = mainThreadScheduler,
                mapModel = mapModel
            )

        // Lacks @JvmStatic, so Java callers reach it through Companion; it builds the object
        // directly from values instead of providers.
        fun newInstance(
            searchResultMarkerModel: SearchResultMarkerInteractor,
            mainThreadScheduler: Scheduler,
            mapModel: MapModel,
        ): HandleMapSearchResults =
            HandleMapSearchResults(
                searchResultMarkerModel = searchResultMarkerModel,
                mainThreadScheduler = mainThreadScheduler,
                mapModel = mapModel
            )
    }
}
