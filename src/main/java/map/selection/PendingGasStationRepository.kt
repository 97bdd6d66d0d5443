package map.selection

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable as o_2
import javax.inject.Singleton as Provides
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay

@Provides
class PendingGasStationRepository {
    private val pendingStationRelay = ActionRelay.create<PendingStationType>()
    /**
     * Starts not ready, so requests made before setReady(true) are not passed on.
     */
    private val readyRelay = BehaviorRelay.createDefault(false)

    fun addPendingStation(type: PendingStationType) {
        pendingStationRelay.accept(type)
    }

    fun setReady(ready: Boolean) {
        readyRelay.accept(ready)
    }

    // Pending stations are only passed on while the repository is marked ready.
    val pendingStations: o_2<PendingStationType> =
        readyRelay.distinctUntilChanged().switchMap {
            // Switching to not ready drops the relay subscription; requests accepted meanwhile are
            // not replayed by this code.
            if (it) pendingStationRelay else o_2.empty()
        }

    /**
     * AnyStation asks for the current station; SpecificStation names one by id.
     */
    sealed interface PendingStationType {
        object AnyStation :
            PendingStationType
        data class SpecificStation(val stationId: String) :
            PendingStationType
    }
}
