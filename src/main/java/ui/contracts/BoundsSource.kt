/*
 * Exposes a stream of map LatLngBounds along with an invalidate entry point.
 */
package ui.contracts

import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable

interface BoundsSource {
    fun invalidate()
    fun observe(): Observable<LatLngBounds>
}
