/*
 * Rx mapping function that takes a map viewport and returns its bounds; it is the first mapping
 * step in MapBounds' stream.
 */
package mapbounds

import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.functions.Function
import map.Viewport

internal object ExtractBounds : Function<Viewport, LatLngBounds> {

    override fun apply(viewport: Viewport) : LatLngBounds {
        return viewport.bounds
    }

}
