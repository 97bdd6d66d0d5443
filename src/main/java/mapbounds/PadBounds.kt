/*
 * Rx mapping function that widens bounds by delegating to MapBounds.padBounds; it is the second
 * mapping step in MapBounds' stream.
 */
package mapbounds

import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.functions.Function

internal object PadBounds : Function<LatLngBounds, LatLngBounds> {

    override fun apply(bounds : LatLngBounds) : LatLngBounds {
        return MapBounds.padBounds(bounds)
    }

}
