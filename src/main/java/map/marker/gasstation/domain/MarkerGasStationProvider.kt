/*
 * Builds the gas-station map items from four inputs: the station list, the focused station, the
 * map position and the zoomed-out flag. Depending on the update kind, it emits one item per
 * station or groups the stations into clusters at the current zoom. The stream is created on first
 * subscription, and every markerStations subscriber gets that one shared stream.
 */
package map.marker.gasstation.domain

import map.cluster2.ClusterStoreFactory
import clustering.ItemWithPosition
import ui.contracts.MapStateSource
import app.config.ParkingInfoSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import map.focus.GasStationSelected
import map.markers.MapItem
import model.GasStation
import rx.extensions.replayLatest
import rx.model.Optional
import rx.model.toOptional
import updates.ChargingStationUpdatedData
import updates.ChargingStationUpdatedData.Kind

@dagger.Reusable
class MarkerGasStationProvider(
        private val gasStationProvider: ParkingInfoSource,
        private val focusChangeInteractor: FocusChangeInteractor,
        private val mapViewPortModel: MapStateSource,
        private val computationScheduler: Scheduler
) {

    /**
     * Created only when the first clustered update needs it, then reused, so every later batch of
     * stations is added to the same store.
     */
    private val clusterer by lazy { ClusterStoreFactory.createCache<GasStation>(true) }

    // Built on first subscription, repeated lists dropped, then shared through replayLatest
    private val stations: Observable<List<MapItem>> = Observable.defer { buildStations() }.distinctUntilChanged().replayLatest()

    fun markerStations(): Observable<List<MapItem>> = stations

    /**
     * combineLatest waits until all four sources have emitted once, then emits again whenever any
     * one of them changes; kindOf decides from viewport and flag whether the update is plain or
     * clustered.
     */
    private fun buildStations() = Observable.combineLatest(
            gasStationProvider.gasStations,
            focusedStationStream(),
            mapViewPortModel.observeMapPosition(),
            mapViewPortModel.observeZoomedOut()
    ) { gasStations, (gasStation), viewport, isEnabled ->
        ChargingStationUpdatedData(gasStations, gasStation, ChargingStationUpdatedData.kindOf(viewport, isEnabled))
    }
            // repeated states are dropped and the marker work runs on the computation scheduler
            .distinctUntilChanged()
            .observeOn(computationScheduler)
            .map { data ->
                when (val updateType = data.kind) {
                    // Selection uses equality with the focused station, so an equal but different
                    // station object is still marked selected.
                    Kind.Plain -> data.chargingStations.map { MapItem.Actual(it, it == data.selectedChargingStation) }
                    is Kind.Clustered -> {
                        clusterer.addItems(data.chargingStations.map { ItemWithPosition(it, it.coordinates) })
                        // A cluster holding one station is shown as that station so it can still
                        // be marked selected; clusters of sizes 1 and 4 give one Actual and one
                        // Clustered(4, position).
                        clusterer.clustersAt(updateType.zoom).map { cluster ->
                            if (cluster.size == 1) {
                                val element = cluster.items.first()
                                MapItem.Actual(element, element == data.selectedChargingStation)
                            } else MapItem.Clustered(cluster.size, cluster.position)
                        }
                    }
                }
            }

    /**
     * Any focus change other than GasStationSelected emits an empty Optional, which clears the
     * selection on the next combined update.
     */
    private fun focusedStationStream(): Observable<Optional<GasStation>> = focusChangeInteractor.getFocusChanges().map {
        when (it) {
            is GasStationSelected -> it.gasStation.toOptional()
            else -> null.toOptional()
        }
    }
}
