/*
 * Chooses the nearest station that passes the predicate, given the zipped station list and
 * optional location.
 */
package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import model.GasStation
import rx.model.Optional
import rx.model.toOptional

internal class NearestStationFilter(
    private val predicate: (GasStation) -> Boolean,
    private val provider: ClosestGasStationProvider
) : Function<Pair<List<GasStation>, Optional<LatLng>>, Optional<GasStation>> {
    override fun apply(pair: Pair<List<GasStation>, Optional<LatLng>>): Optional<GasStation> {
        val (stations, userLocation) = pair
        val matchingStations = stations.filter(predicate)

        // With no location the result is empty even if stations match. With a location but no
        // matches, firstOrNull gives null, which also becomes empty.
        return userLocation.value?.let {
            provider.sortByDistance(
                it,
                matchingStations
            ).firstOrNull().toOptional()
        } ?: Optional.empty()
    }
}
