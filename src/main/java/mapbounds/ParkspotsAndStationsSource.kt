package mapbounds

import app.config.ParkingInfoSource
import io.reactivex.rxjava3.core.Observable
import map.provider.MapLayersProvider
import map.provider.MapDaltemexProvider
import model.GasStation
import model.Daltemex

/**
 * Standard parkspots come from the daltemex provider, while nearby parkspots and gas stations come
 * from the layers provider.
 */
class ParkspotsAndStationsSource(
        private val parkspots : MapDaltemexProvider,
        private val items : MapLayersProvider
) : ParkingInfoSource {

    override fun getParkspots() : Observable<List<Daltemex>> {
        return parkspots.getParkspots()
    }

    /**
     * The list can be null, as the layers provider declares.
     */
    override fun getGasStations() : Observable<List<GasStation>?> {
        return items.getGasStations()
    }

    /**
     * Draws from the layers provider rather than the daltemex provider, so its results can differ
     * from getParkspots.
     */
    override fun getNearbyParkspots() : Observable<List<Daltemex>?> {
        return items.getParkspots()
    }
    
}
