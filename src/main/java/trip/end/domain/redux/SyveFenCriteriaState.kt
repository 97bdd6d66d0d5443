package trip.end.domain.redux

import com.melbebex.invers.bluetooth.vehicle.GpsPosition2
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import cow.CowError
import syvefen.criteria.SyveFenCriteriaItem
import syvefen.criteria.StatusRow
import java.util.Date
import model.SupportContact
import trip.reconnect.ReconnectState
import vehicle.BuildSeries

/**
 * Every field is optional or defaulted, so a fresh state starts in LOADING with nothing known;
 * syveFenStartTime is taken when the instance is built, and copy() keeps it.
 */
data class SyveFenCriteriaState(
    val stage: SyveFenCriteriaStage = SyveFenCriteriaStage.LOADING,
    val criteria: List<SyveFenCriteriaItem>? = null,
    val peldeDexState: PeldeDexState? = null,
    val rentalData: List<StatusRow>? = null,
    val reason: CowError? = null,
    val howToChargeUrl: String? = null,
    val vehicleConnectionState: ReconnectState? = null,
    val buildSeries: BuildSeries? = null,
    val vin: String? = null,
    val hw43State: Hw43SyveFenState? = null,
    val showLostFoundCard: Boolean = false,
    val syveFenStartTime: Date = Date(),
    val isVCSMode: Boolean = false,
    val supportContact: SupportContact? = null
) {
    // Ready only without an error, without hard criteria and with every soft criterion checked.
    fun isReadyToEnd(): Boolean = when {
        // Null criteria means none loaded yet, which is not ready, while an empty list with no
        // error is ready.
        criteria == null -> false
        reason != null -> false
        // Any hard criterion blocks ending, whatever its state; only soft criteria can be cleared
        // by checking them.
        criteria.any { it is SyveFenCriteriaItem.HardCriteria } -> false
        criteria.any { it is SyveFenCriteriaItem.SoftCriteria && !it.isChecked } -> false
        else -> true
    }

    /**
     * All three fields default to null, so a partly filled status is valid.
     */
    data class Hw43SyveFenState(
        val vehicleStatus: VehicleStatus? = null,
        val gpsPosition: GpsPosition2? = null,
        val tagsStatus: TagsStatus? = null
    )

    enum class SyveFenCriteriaStage {
        LOADING,
        IDLE,
        DISCONNECTED,
        ENDING,
        ENDING_OFFLINE,
        ENDING_VCS,
        DONE
    }

    enum class PeldeDexState {
        SUCCESS,
        FAILURE,
        IDLE,
        USER_DISCONNECTED
    }
}
