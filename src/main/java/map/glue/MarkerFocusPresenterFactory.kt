/*
 * Produces MapClickHandler instances for injection. get() resolves the search-result marker, focus
 * change, marker click stream and map click presenter providers on each call. It hands them to
 * create(), which builds a new handler every time.
 */
package map.glue

import dagger.internal.Factory
import app.focus.FocusChangeInteractor
import map.ui.MapClickPresenter
import app.marker.MarkerClickStream
import javax.inject.Provider
import searchresults.SearchResultMarkerInteractor

class MarkerFocusPresenterFactory(
    private val searchResultMarker: Provider<SearchResultMarkerInteractor>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val markerClickedInteractor: Provider<MarkerClickStream>,
    private val mapClickPresenter: Provider<MapClickPresenter>,
) : Factory<MapClickHandler> {
    override fun get(): MapClickHandler {
        return create(
            searchResultMarker.get(),
            focusChangeInteractor.get(),
            markerClickedInteractor.get(),
            mapClickPresenter.get()
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            searchResultMarker: Provider<SearchResultMarkerInteractor>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            markerClickedInteractor: Provider<MarkerClickStream>,
            mapClickPresenter: Provider<MapClickPresenter>
        ): MarkerFocusPresenterFactory {
            // Binds the providers by name and resolves none of them; resolution waits until get()
            // is called.
            return MarkerFocusPresenterFactory(
                searchResultMarker = searchResultMarker,
                focusChangeInteractor = focusChangeInteractor,
                markerClickedInteractor = markerClickedInteractor,
                mapClickPresenter = mapClickPresenter
            )
        }

        fun create(
            searchResultMarker: SearchResultMarkerInteractor,
            focusChangeInteractor: FocusChangeInteractor,
            markerClickedInteractor: MarkerClickStream,
            mapClickPresenter: MapClickPresenter
        ): MapClickHandler {
            // These arguments are positional, in the order the MapClickHandler constructor takes
            // them. All four types differ, so a swap would fail to compile rather than wire the
            // wrong dependency.
            return MapClickHandler(searchResultMarker, focusChangeInteractor, markerClickedInteractor, mapClickPresenter)
        }
    }
}
