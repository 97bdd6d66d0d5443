package camera

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Transports requests to manually reposition the map
 */
@javax.inject.Singleton
class CameraMoveRelay(
) {
    /**
     * Built once per relay instance, so requests only reach observers of this same instance.
     */
    private val relay: PublishRelay<DisplaySearchResult> = PublishRelay.create()

    /**
     * Observe requests to reposition the map
     */
    fun observeRequests(): Observable<DisplaySearchResult> = relay.hide()

    /**
     * Emits immediately; a request sent before anyone observes is not replayed by this code.
     */
    fun requestMove(latLng: LatLng, keepZoom: Boolean, animated: Boolean) =
        relay.accept(DisplaySearchResult(latLng, keepZoom, animated))

    /**
     * A request to update the camera position
     * @param keepZoom Keep the old zoom level?
     * @param animated Animate the transition?
     */
    data class DisplaySearchResult(val latLng: LatLng, val keepZoom: Boolean, val animated: Boolean)
}
