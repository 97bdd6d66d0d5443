package camera

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable as o_2
import com.jakewharton.rxrelay3.PublishRelay as b_2

/**
 * Transports requests to manually reposition the map
 */
@javax.inject.Singleton
class CameraMoveRelay(
) {
    /**
     * Built once per relay instance, so requests only reach observers of this same instance.
     */
    private val relay: b_2<DisplaySearchResult> = b_2.create()

    /**
     * Observe requests to reposition the map
     */
    fun observeRequests(): o_2<DisplaySearchResult> = relay.hide()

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
