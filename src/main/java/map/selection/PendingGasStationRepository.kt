/*
 * Gates gas-station requests behind a ready flag. addPendingStation pushes requests, setReady
 * toggles the gate, and pendingStations emits requests only while the gate is open.
 */
package map.selection

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import com.jakewharton.rxrelay3.PublishRelay

@Singleton
class PendingGasStationRepository {
    /**
     * A PublishRelay keeps no history. A request sent while not ready, or while nobody subscribes,
     * is dropped.
     */
    private val pendingStationRelay = PublishRelay.create<PendingStationType>()
    /**
     * Starts false, so nothing passes until setReady(true).
     */
    private val readyRelay = BehaviorRelay.createDefault(false)

    fun addPendingStation(type: PendingStationType) {
        pendingStationRelay.accept(type)
    }

    fun setReady(ready: Boolean) {
        readyRelay.accept(ready)
    }

    // Pending stations are only passed on while the repository is marked ready.
    val pendingStations: Observable<PendingStationType> =
        readyRelay.distinctUntilChanged().switchMap {
            if (it) pendingStationRelay else Observable.empty()
        }

    sealed interface PendingStationType {
        object AnyStation :
            PendingStationType
        data class SpecificStation(val stationId: String) :
            PendingStationType
    }
}
