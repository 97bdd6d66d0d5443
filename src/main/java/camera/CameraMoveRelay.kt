package camera

import com.google.android.gms.maps.model.LatLng
import fa.o_2
import Te.b_2

/**
 * Transports requests to manually reposition the map
 */
@p8.b_2
class CameraMoveRelay(
) {
    /**
     * Built once per relay instance, so requests only reach observers of this same instance.
     */
    private val relay: b_2<DisplaySearchResult> = b_2.e.a()

    /**
     * Observe requests to reposition the map
     */
    fun observeRequests(): o_2<DisplaySearchResult> = relay.y0()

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
