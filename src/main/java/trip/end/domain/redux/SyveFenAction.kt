package trip.end.domain.redux

import syvefen.criteria.SyveFenCriteriaItem
import syvefen.criteria.StatusRow
import model.SupportContact
import trip.reconnect.ReconnectState
import vehicle.BuildSeries

/**
 * The action type to define all actions that may be dispatched to the end rental store.
 */
sealed class SyveFenAction {

    /**
     * Lifecycle signals with no payload, so a single shared instance serves every dispatch.
     */
    object ScreenOpened : SyveFenAction()
    object ScreenClosed : SyveFenAction()

    object RetryRequested : SyveFenAction()
    object RentalEndedAck : SyveFenAction()
    object VcsDismissed : SyveFenAction()

    /**
     * Carries the item and its new checked value, so a repeated click with the same value still
     * arrives as a distinct action.
     */
    data class CriteriaClicked(
        val criteria: SyveFenCriteriaItem,
        val isChecked: Boolean
    ) : SyveFenAction()

    /**
     * Replaces the whole criteria list; the charging help link may be null.
     */
    data class CriteriaUpdated(
        val criteria: List<SyveFenCriteriaItem>,
        val buildSeries: BuildSeries,
        val vin: String,
        val howToChargeUrl: String?
    ) : SyveFenAction()

    data class LostFoundCardVisibilityUpdate(val isVisible: Boolean) : SyveFenAction()

    /**
     * Represents the HW4.3 vehicle end rental state
     */
    data class Hw43SyveFenStateUpdate(val state: SyveFenCriteriaState.Hw43SyveFenState?) : SyveFenAction()

    /**
     * Carries the updated status rows of the rental data
     */
    data class RentalDataStateUpdate(val StatusRentalDataStore: List<StatusRow>) : SyveFenAction()

    /**
     * Represents the vehicle connection state
     */
    data class VehicleConnectionStateUpdated(val connectionState: ReconnectState) : SyveFenAction()

    /** A flag indicating whether or not the VCS is enabled. */
    data class ChangeVCSMode(val isEnabled: Boolean) : SyveFenAction()
    /**
     * Delivers the support contact to show on the end rental screen.
     */
    data class SupportContactUpdate(val supportContact: SupportContact) : SyveFenAction()
}
