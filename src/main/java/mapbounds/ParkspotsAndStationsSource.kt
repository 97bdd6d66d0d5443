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
        private val parkspotsProvider : MapDaltemexProvider,
        private val items : MapLayersProvider
) : ParkingInfoSource {

    override val parkspots : Observable<List<Daltemex>> get() {
        return parkspotsProvider.parkspots
    }

    /**
     * From the layers provider.
     */
    override val gasStations : Observable<List<GasStation>> get() {
        return items.getGasStations()
    }

    /**
     * Draws from the layers provider rather than the daltemex provider, so its results can differ
     * from parkspots.
     */
    override val nearbyParkspots : Observable<List<Daltemex>> get() {
        return items.getParkspots()
    }
    
}
