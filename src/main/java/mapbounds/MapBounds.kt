/*
 * Publishes the map viewport's bounds, padded outward, as one stream. Each map-mode update from
 * the state source moves to the computation scheduler. ExtractBounds then turns it into bounds,
 * and PadBounds widens them.
 */
package mapbounds

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import ui.contracts.MapStateSource
import scopes.Injectable
import rx.extensions.shared

@Injectable
class MapBounds(
    private val computationScheduler : Scheduler,
    mapViewPortModel : MapStateSource
) {
    /**
     * defer delays calling observeMapMode until subscription time, and the extraction and padding
     * run on computationScheduler rather than on the thread that emitted the update.
     */
    private val bounds : Observable<LatLngBounds> = Observable.defer {
        mapViewPortModel
            .observeMapMode()
            .observeOn(computationScheduler)
            .map(ExtractBounds)
            .map(PadBounds)
    }.shared()

    /**
     * Returns the same stream object on every call.
     */
    fun getBounds(): Observable<LatLngBounds> {
        return bounds
    }

    companion object {
        // Widens the bounds on every side by 40% of their latitude and longitude span
        fun padBounds(bounds: LatLngBounds): LatLngBounds {
            val ne = bounds.northeast
            val sw = bounds.southwest
            // Dividing the span by 2.5 gives the 40% margin; for latitudes 10 to 20, latDiff is 10
            // / 2.5 = 4, so the padded bounds run from 6 to 24.
            val latDiff = (ne.latitude - sw.latitude) / 2.5
            val lngDiff = (ne.longitude - sw.longitude) / 2.5
            val swLatLng = LatLng(sw.latitude - latDiff, sw.longitude - lngDiff)
            val neLatLng = LatLng(ne.latitude + latDiff, ne.longitude + lngDiff)
            return LatLngBounds(swLatLng, neLatLng)
        }
    }
}
