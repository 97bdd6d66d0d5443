package map.marker.domain

import app.map.MapController
import map.marker.model.MarkerUpdate

/**
 * Puts a marker layer's updates on the map.
 */
interface MarkerUpdateListener<T> {
    fun updateMarkers(markerUpdate: MarkerUpdate<T>, map: MapController)
}
