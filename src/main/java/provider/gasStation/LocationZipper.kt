/*
 * Joins the station list and the optional user location into one pair, so zip can hand both to
 * NearestStationFilter.
 */
package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.functions.BiFunction
import kotlin.Pair
import model.GasStation
import rx.model.Optional

internal object LocationZipper : BiFunction<List<GasStation>, Optional<LatLng>, Pair<List<GasStation>, Optional<LatLng>>> {
    override fun apply(gasStations: List<GasStation>, userLocation: Optional<LatLng>) = gasStations to userLocation
}
