/*
 * Routes map taps, long presses and marker taps to their handlers when a map is attached. A tap
 * hides the search-result marker and notifies the focus interactor, a long press passes its
 * position to the click presenter, and a marker tap is emitted on the marker stream.
 */
package map.glue

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import app.map.MapController
import app.focus.FocusChangeInteractor
import scopes.Injectable
import app.overlay2.MapLifecycle
import map.ui.MapClickPresenter
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import app.marker.MarkerClickStream
import searchresults.SearchResultMarkerInteractor

@Injectable
class MapClickHandler(
    private val searchResultMarker: SearchResultMarkerInteractor,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val markerClickedInteractor: MarkerClickStream,
    private val mapClickPresenter: MapClickPresenter,
) : MapLifecycle {

    /**
     * Kept as a field so every attachMap call installs the same listener instance.
     */
    private val mapClickListener = OnMapClickListener(::onMapClick)

    private fun onMapClick(it: LatLng) {
            searchResultMarker.hideMarker()
            focusChangeInteractor.onMapClicked()
    }

    private fun forwardMapLongClick(it: LatLng) {
        mapClickPresenter.onMapClicked(LatLng(it.latitude, it.longitude))
    }

    private fun onMarkerClick(marker: Marker): Boolean {
            markerClickedInteractor.emitMarker(marker)
            // Returning true marks the tap as consumed, so the map's default marker behaviour,
            // such as centering and opening the info window, does not run.
            return true
    }

    private val markerClickListener = OnMarkerClickListener(::onMarkerClick)

    override fun attachMap(map: MapController) {
        map.setOnMapClickListener(mapClickListener)
        map.setOnMarkerClickListener(markerClickListener)
        map.setOnMapLongClickListener { latLng ->
            forwardMapLongClick(latLng)
        }
    }
}
