package map.provider

import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable
import ui.contracts.MapStateSource
import geo.isInBounds
import mapbounds.MapBounds
import model.Daltemex
import app.daltemex.DaltemexVehicleCombiner
import scopes.Injectable

@Injectable
class MapDaltemexProvider(
        private val daltemexProvider: DaltemexVehicleCombiner,
        private val boundsProvider: MapBounds,
        mapViewPortModel: MapStateSource
) {

    /**
     * While the map is zoomed out this emits an empty list. Otherwise it emits the parkspots
     * inside the current bounds. switchMap drops the previous inner stream on every toggle.
     */
    val parkspots: Observable<List<Daltemex>> = mapViewPortModel.observeZoomedOut()
            .switchMap {
                if (it) Observable.just(emptyList<Daltemex>())
                else Observable.combineLatest(daltemexProvider.parkspots, boundsProvider.getBounds()) { parkspots: List<Daltemex>, bounds: LatLngBounds ->
                    filterByBounds(parkspots, bounds)
                }
            }
            .replay(1).refCount()

    val usableParkspots: Observable<List<Daltemex>>
        get() = parkspots.map(UsableDaltemexFilter)

    private fun filterByBounds(parkspots: List<Daltemex>, bounds: LatLngBounds): List<Daltemex> =
            parkspots.asSequence()
                    .filter { daltemex -> daltemex.coordinates.isInBounds(bounds) }
                    .toList()

}
