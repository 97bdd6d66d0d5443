/*
 * Builds the list of charging-station marker models from four sources: the stations, the current
 * focus, the map position and the zoomed-out flag. Whenever any source changes, the list is
 * rebuilt. A kind derived from position and zoom decides the layout. Clustered kinds group
 * stations through a lazily created cluster cache at the kind's zoom. Plain kinds give one marker
 * per station. The selection comes from focus changes and marks the matching station's marker.
 */
package map.marker.chargingStation.domain

import map.cluster2.ClusterStore
import map.cluster2.ClusterStoreFactory
import clustering.ItemWithPosition
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import map.focus.ChargingStationSelected
import map.provider.MapLayersProvider
import markers.ChargingStationMarkerModel
import model.ChargingStation
import dagger.Reusable
import rx.extensions.shareLatest
import rx.extensions.shareReplay
import rx.model.toOptional
import updates.ChargingStationUpdatedData
import ui.contracts.MapStateSource

@Reusable
class MarkerChargingStationProvider(
    toggleableMapDataProvider: MapLayersProvider,
    focusChangeInteractor: FocusChangeInteractor,
    private val mapViewPortModel: MapStateSource,
    private val computationScheduler: Scheduler
) {

    /**
     * Created on first use, so it is only built once a Clustered kind arrives. The same cache is
     * then reused for every later emission.
     */
    private val clustering: ClusterStore<ChargingStation> by lazy {
        ClusterStoreFactory.createCache(true)
    }

    /**
     * defer delays building the combined source until subscription. distinctUntilChanged drops a
     * rebuilt list equal to the one before it.
     */
    val markers = Observable.defer { createMarkerSource(toggleableMapDataProvider) }
        .distinctUntilChanged()
        .shareReplay()

    /**
     * Any focus change that is not ChargingStationSelected maps to an empty optional. Moving focus
     * elsewhere therefore clears the selected marker.
     */
    private val selectedChargingStation = focusChangeInteractor.getFocusChanges()
            .map { focusChange -> (focusChange as? ChargingStationSelected)?.chargingStation.toOptional() }
            .shareLatest()

    private fun createMarkerSource(toggleableMapDataProvider: MapLayersProvider): Observable<List<ChargingStationMarkerModel>> {
        // combineLatest emits nothing until all four sources have emitted at least once. After
        // that it emits on each change. The optional selection is destructured to a nullable
        // station.
        return Observable.combineLatest(
            toggleableMapDataProvider.getChargingStations(),
            selectedChargingStation,
            mapViewPortModel.observeMapPosition(),
            mapViewPortModel.observeZoomedOut()
        ) { chargingStations, (selectedChargingStation), mapPosition, isEnabled ->
            ChargingStationUpdatedData(chargingStations, selectedChargingStation, ChargingStationUpdatedData.kindOf(mapPosition, isEnabled))
        }
            .distinctUntilChanged()
            .observeOn(computationScheduler)
            .map { updatedData: ChargingStationUpdatedData<ChargingStation> ->
                return@map when (val kind = updatedData.kind) {
                    is ChargingStationUpdatedData.Kind.Clustered -> {
                        // The full current station list is handed to the cache on every clustered
                        // emission, before clusters are read at that emission's zoom.
                        clustering.addItems(updatedData.chargingStations.map { ItemWithPosition(it, it.coordinates) })

                        clustering.clustersAt(kind.zoom).map { clusteredItems ->
                            // A cluster holding a single station is shown as that station's own marker
                            if (clusteredItems.size == 1) {
                                val chargingStation = clusteredItems.items.first()
                                // Selection is matched by station id, not by object equality, so a
                                // refreshed copy of the selected station stays highlighted.
                                ChargingStationMarkerModel.ChargingStationMarker(
                                    chargingStation = chargingStation,
                                    isSelected = chargingStation.id == updatedData.selectedChargingStation?.id,
                                    arePortsAvailable = chargingStation.arePortsAvailable,
                                    distanceToUserInMeters = chargingStation.distanceToUserInMeters
                                )
                            } else {
                                // A cluster of two or more stations becomes one marker that
                                // carries only its size and position.
                                ChargingStationMarkerModel.Cluster(
                                    clusterSize = clusteredItems.size,
                                    position = clusteredItems.position
                                )
                            }
                        }
                    }
                    // Plain kind skips the cache completely. For example, three stations give
                    // exactly three station markers.
                    ChargingStationUpdatedData.Kind.Plain -> updatedData.chargingStations.map {
                        ChargingStationMarkerModel.ChargingStationMarker(
                            chargingStation = it,
                            isSelected = it.id == updatedData.selectedChargingStation?.id,
                            arePortsAvailable = it.arePortsAvailable,
                            distanceToUserInMeters = it.distanceToUserInMeters
                        )
                    }
                }
            }
    }
}
