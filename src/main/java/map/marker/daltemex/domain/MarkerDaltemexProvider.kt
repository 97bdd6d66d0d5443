/*
 * Turns nearby parking-spot data into the list of map marker items for daltemex spots.
 * combineLatest merges the latest nearby spots, focused spot, vehicle filters and map position
 * into one ParkspotsData snapshot. Repeated equal snapshots are dropped, and the mapping runs on
 * the computation scheduler. The mapper picks a zoom state from the snapshot: charge poles are
 * clustered through one lazily created store that is shared across emissions, other spots are
 * shown one by one, or nothing is shown. Every marker's selected flag, highlighted flag and
 * z-index come from the focus and the filters.
 */
package map.marker.daltemex.domain

import android.content.Context
import clustering.ItemWithPosition
import map.cluster2.ClusterStoreFactory
import map.cluster2.ViewportClusterStore
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.FilterSource
import app.config.ParkingInfoSource
import filter.domain.VehicleFilters
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import scopes.Injectable
import map.Viewport
import map.focus.FocusChange
import map.focus.DaltemexSelected
import map.focus.VehicleOnDaltemexSelected
import ui.contracts.MapStateSource
import map.cluster.ClusterItem
import model.Daltemex
import rx.model.Optional
import rx.model.toOptional

@Injectable
public class MarkerDaltemexProvider(
    private val context: Context,
    private val mapViewPortModel: MapStateSource,
    private val mapDaltemexInteractorMap: ParkingInfoSource,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val enabledFiltersProvider: FilterSource,
    private val computationScheduler: Scheduler
) {
    /**
     * Created on first ZoomedOut mapping and kept for the provider's lifetime, so every subscriber
     * and every emission feeds this same store.
     */
    private val clustering: ViewportClusterStore<ClusterItem.DaltemexItem.ChargePole> by lazy {
        ClusterStoreFactory.createViewportCache(context, true)
    }

    /**
     * defer builds a fresh combineLatest chain for each subscriber at subscription time, while the
     * clustering store above stays shared between them.
     */
    public val markers: Observable<List<ClusterItem>> = Observable.defer { createMarkerStream() }

    private fun createMarkerStream(): ObservableSource<List<ClusterItem>> {
        // Nothing is emitted until each of the four sources has emitted at least once.
        // distinctUntilChanged relies on ParkspotsData equality: panning at zoom 16 with unchanged
        // spots, focus and filters yields an equal snapshot, so no new list is built.
        return Observable.combineLatest(
            mapDaltemexInteractorMap.nearbyParkspots,
            mapFocusToDaltemex(focusChangeInteractor.getFocusChanges()),
            enabledFiltersProvider.observe(),
            mapViewPortModel.observeMapPosition(),
            ParkspotsDataCombiner
        )
            .distinctUntilChanged()
            .observeOn(computationScheduler)
            .map(ParkspotsDataMapper(this))
    }

    private object ParkspotsDataCombiner :
        Function4<List<Daltemex>, Optional<Daltemex>, VehicleFilters, Viewport, ParkspotsData> {
        override fun apply(
            parkspots: List<Daltemex>,
            optionalSelectedDaltemex: Optional<Daltemex>,
            filters: VehicleFilters,
            viewport: Viewport
        ): ParkspotsData {
            // Unwrapped to a nullable value so buildMarker can compare it with each spot by
            // equality.
            val selectedDaltemex = optionalSelectedDaltemex.component1()
            val zoom = viewport.zoom
            // Zoom of 11 or less hides everything, below 14.5 clusters charge poles, and 14.5 or
            // more shows every daltemex individually. For example, 12.0 yields ZoomedOut.
            val zoomState = when {
                zoom <= 11f -> ParkspotsData.ZoomState.Hidden
                zoom < 14.5f -> ParkspotsData.ZoomState.ZoomedOut(zoom, viewport.center)
                else -> ParkspotsData.ZoomState.ZoomedIn
            }
            return ParkspotsData(parkspots, selectedDaltemex, filters, zoomState)
        }
    }

    /**
     * Snapshot of everything the mapper needs, and its equality decides what distinctUntilChanged
     * drops.
     */
    private data class ParkspotsData(
        val parkspots: List<Daltemex>,
        val selectedDaltemex: Daltemex?,
        val filters: VehicleFilters,
        val zoomState: ZoomState
    ) {
        /**
         * Only ZoomedOut carries zoom and center, because only clustering uses them. ZoomedIn and
         * Hidden are singletons, so map moves within those bands compare equal.
         */
        sealed interface ZoomState {
            object ZoomedIn : ZoomState

            /**
             * Zoom and center of the viewport at the time this state was created.
             */
            data class ZoomedOut(val zoom: Float, val center: LatLng) : ZoomState

            object Hidden : ZoomState
        }
    }

    /**
     * Holds the provider only to reach its private clustering store.
     */
    private class ParkspotsDataMapper(private val provider: MarkerDaltemexProvider) :
        Function<ParkspotsData, List<ClusterItem>> {
        override fun apply(parkspotsData: ParkspotsData): List<ClusterItem> {
            val filters = parkspotsData.filters
            val selectedDaltemex = parkspotsData.selectedDaltemex
            return when (val zoomState = parkspotsData.zoomState) {
                // Every spot, charge poles included, becomes its own marker.
                ParkspotsData.ZoomState.ZoomedIn -> parkspotsData.parkspots.map { buildMarker(it, filters, selectedDaltemex) }
                is ParkspotsData.ZoomState.ZoomedOut -> {
                    // toSet drops duplicate spots by equality before they reach the store.
                    val chargePoles = parkspotsData.parkspots.filter { it.chargingPole }.toSet()
                    // The order matters: the center is set and the items are added before
                    // clustersAt is queried at the snapshot's zoom.
                    provider.clustering.setViewportCenter(zoomState.center)
                    provider.clustering.addItems(createMarkers(chargePoles, filters, selectedDaltemex))
                    // A one-item cluster is unwrapped to the pole's own marker, so it keeps its
                    // selected flag and z-index. A larger cluster becomes one
                    // ClusteredChargingStations: three poles, one with a passing vehicle, give
                    // count 3 and highlighted true.
                    val clusters = provider.clustering.clustersAt(zoomState.zoom).map { cluster ->
                        if (cluster.size == 1) {
                            cluster.items.first()
                        } else {
                            ClusterItem.ClusteredChargingStations(
                                coordinate = LatLng(cluster.position.latitude, cluster.position.longitude),
                                count = cluster.size,
                                highlighted = cluster.items.any { it.highlighted }
                            )
                        }
                    }
                    // Non-pole spots skip clustering and are appended after the clusters as
                    // individual markers.
                    clusters + parkspotsData.parkspots.filterNot { it.chargingPole }
                        .map { buildMarker(it, filters, selectedDaltemex) }
                }
                // Hidden emits an empty list, which clears all daltemex markers rather than
                // leaving old ones.
                ParkspotsData.ZoomState.Hidden -> emptyList()
            }
        }
    }

    private companion object {
        /**
         * Pairs each pole marker with its position, which is the input the clustering store takes.
         */
        private fun createMarkers(
            parkspots: Collection<Daltemex>,
            filters: VehicleFilters,
            selectedDaltemex: Daltemex?
        ): Collection<ItemWithPosition<ClusterItem.DaltemexItem.ChargePole>> = parkspots.mapNotNull { daltemex ->
            createClusterMarker(daltemex, filters, selectedDaltemex)?.let { marker ->
                ItemWithPosition(marker, marker.position)
            }
        }

        private fun createClusterMarker(
            daltemex: Daltemex,
            filters: VehicleFilters,
            selectedDaltemex: Daltemex?
        ): ClusterItem.DaltemexItem.ChargePole? {
            // The as? cast yields null for a non-pole spot, so createMarkers' mapNotNull drops it.
            return buildMarker(daltemex, filters, selectedDaltemex) as? ClusterItem.DaltemexItem.ChargePole
        }

        /**
         * The marker type follows chargingPole. z-index and highlight depend on the filters, and
         * selected is true only for a spot equal to the focused one. For example, a pole with a
         * vehicle that passes the filters becomes a highlighted ChargePole.
         */
        private fun buildMarker(daltemex: Daltemex, filters: VehicleFilters, selectedDaltemex: Daltemex?): ClusterItem {
            val zIndex = daltemex.getZIndex(filters)
            val isHighlighted = daltemex.hasPassingVehicle(filters)
            return if (daltemex.chargingPole) {
                ClusterItem.DaltemexItem.ChargePole(
                    daltemex = daltemex,
                    selected = selectedDaltemex == daltemex,
                    highlighted = isHighlighted,
                    zIndex = zIndex
                )
            } else {
                ClusterItem.DaltemexItem.Actual(
                    daltemex = daltemex,
                    selected = selectedDaltemex == daltemex,
                    highlighted = isHighlighted,
                    zIndex = zIndex
                )
            }
        }
    }
}

/**
 * Whether any vehicle on this parking spot passes the given filters.
 */
private fun Daltemex.hasPassingVehicle(vehicleFilterSetting: VehicleFilters): Boolean =
    vehicles?.any { it.isPassingFilters(vehicleFilterSetting) } == true

/**
 * Focus changes that are neither a daltemex nor a vehicle on a daltemex map to an empty Optional,
 * clearing the selection; Optional stands in for null, which the stream cannot carry.
 */
private fun mapFocusToDaltemex(focusChanges: Observable<FocusChange>): Observable<Optional<Daltemex>> =
    focusChanges.map(FocusToDaltemex)

/**
 * Selecting a spot and selecting a vehicle on a spot both mark that spot as selected. Any other
 * focus gives an empty Optional.
 */
private object FocusToDaltemex : Function<FocusChange, Optional<Daltemex>> {
    override fun apply(focusChange: FocusChange): Optional<Daltemex> = when (focusChange) {
        is DaltemexSelected -> focusChange.daltemex
        is VehicleOnDaltemexSelected -> focusChange.daltemex
        else -> null
    }.toOptional()
}
