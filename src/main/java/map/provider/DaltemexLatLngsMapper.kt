package map.provider

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.functions.Function
import model.Daltemex

/**
 * Returns one coordinate per daltemex, in the same order, for matching against gas stations.
 */
object DaltemexLatLngsMapper : Function<List<Daltemex>, List<LatLng>> {
    override fun apply(parkspots: List<Daltemex>): List<LatLng> = parkspots.toLatLngs()

    private fun List<Daltemex>.toLatLngs(): List<LatLng> = map { it.coordinates }
}
