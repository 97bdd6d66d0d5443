/*
 * Adapts the station filter of GasStationProvider2 to an Rx BiFunction, so combineLatest can drop
 * stations whose coordinates equal any daltemex coordinate.
 */
package map.provider

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.functions.BiFunction
import model.GasStation

object GasStationDaltemexFilter : BiFunction<List<GasStation>, List<LatLng>, List<GasStation>> {
    override fun apply(gasStations: List<GasStation>, daltemexLatLngs: List<LatLng>): List<GasStation> =
            gasStations.filterNearParkspots(daltemexLatLngs)

    private fun List<GasStation>.filterNearParkspots(daltemexLatLngs: List<LatLng>): List<GasStation> =
            GasStationProvider2.filterGasStations(this, daltemexLatLngs)
}
