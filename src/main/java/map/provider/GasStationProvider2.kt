/*
 * Produces the list of gas stations to draw on the map. A visibility flag, built from the rented
 * vehicle and the zoom state, drives a switchMap. When it is true, the switchMap combines stations
 * fetched for the current viewport with daltemex coordinates and removes stations sitting exactly
 * on a daltemex. When it is false, it emits an empty list. The result is shared through
 * shareReplay, and the fetch stream is built lazily with defer.
 */
package map.provider

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ui.contracts.MapStateSource
import map.Viewport
import model.GasStation
import app.daltemex.DaltemexVehicleCombiner
import app.vehicle.OfflineRentedVehicleRepository
import rx.extensions.shareReplay
import scopes.Injectable
import app.station.api.GasStationRepository
import kotlin.math.max

@Injectable
class GasStationProvider2(
        private val rentedVehicleRepository: OfflineRentedVehicleRepository,
        private val gasStationProvider: GasStationRepository,
        daltemexProvider: DaltemexVehicleCombiner,
        private val mapViewPortModel: MapStateSource
) {

    /**
     * defer postpones calling createViewportGasStations until the first subscription; the
     * switchMap in gasStations resubscribes here each time visibility turns on.
     */
    private val viewportGasStations = Observable.defer { createViewportGasStations() }.shareReplay()

    /**
     * distinctUntilChanged keeps repeated equal lists out, such as an empty filtered list followed
     * by the empty list for hidden stations.
     */
    val gasStations: Observable<List<GasStation>> = isVisibilityEnabled()
            .switchMap {
                // daltemexLatLngs starts with an empty list, so stations can be emitted before any
                // parkspots arrive.
                if (it) Observable.combineLatest(viewportGasStations, daltemexLatLngs(daltemexProvider), GasStationDaltemexFilter)
                else Observable.just(emptyList<GasStation>())
            }
            .distinctUntilChanged()
            .shareReplay()

    /**
     * Repeated equal viewports fetch nothing, and switchMapSingle drops a pending fetch when a
     * newer viewport arrives, so only the latest area is emitted.
     */
    private fun createViewportGasStations(): Observable<List<GasStation>> = mapViewPortModel
            .observeMapMode()
            .distinctUntilChanged()
            .switchMapSingle { fetchGasStations(it) }

    /**
     * distinctUntilChanged skips refiltering when parkspots change but their coordinates do not.
     */
    private fun daltemexLatLngs(daltemexProvider: DaltemexVehicleCombiner): Observable<List<LatLng>> =
            daltemexProvider.parkspots
                    .map(DaltemexLatLngsMapper)
                    .distinctUntilChanged()
                    .startWithItem(emptyList())

    /**
     * combineLatest emits nothing until both sources have emitted, so no stations appear until
     * then.
     */
    private fun isVisibilityEnabled(): Observable<Boolean> =
            Observable.combineLatest(
                    rentedVehicleRepository.observe(),
                    mapViewPortModel.observeZoomedOut(),
                    GasStationVisibilityCondition
            )

    /**
     * Southwest gives the minimum and northeast the maximum of each axis. The padding comes from
     * viewportMargin: spans of 0.2 latitude and 0.5 longitude give max(0.2, 0.5) * 0.1 = 0.05.
     */
    private fun fetchGasStations(viewport: Viewport): Single<List<GasStation>> = viewport.bounds.let {
        gasStationProvider.findInArea(
                minLatitude = it.southwest.latitude,
                maxLatitude = it.northeast.latitude,
                minLongitude = it.southwest.longitude,
                maxLongitude = it.northeast.longitude,
                geoPadding = viewport.viewportMargin
        )
    }

    companion object {

        /**
         * Internal so that GasStationDaltemexFilter can share this rule. It scans every daltemex
         * for each station.
         */
        internal fun filterGasStations(gasStations: List<GasStation>, daltemexLatLngs: List<LatLng>): List<GasStation> =
                gasStations.excludeNearParkspots(daltemexLatLngs)

        // Hides gas stations that share their coordinates with a daltemex.
        private fun List<GasStation>.excludeNearParkspots(daltemexLatLngs: List<LatLng>): List<GasStation> = when {
            daltemexLatLngs.isEmpty() -> this
            else -> filterNot { daltemexLatLngs.containsLatLng(it.coordinates) }
        }

        /**
         * Matching uses LatLng equality, so only identical coordinates exclude a station, not
         * merely close ones.
         */
        private fun List<LatLng>.containsLatLng(gasStationLatLng: LatLng): Boolean =
                any { it == gasStationLatLng }

        // A tenth of the larger span of the viewport.
        val Viewport.viewportMargin
            get() = bounds.northeast.let { northeast ->
                bounds.southwest.let { southwest ->
                    max(
                            northeast.latitude - southwest.latitude,
                            northeast.longitude - southwest.longitude
                    ) * 0.1
                }
            }
    }
}
