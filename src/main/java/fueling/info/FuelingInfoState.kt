package fueling.info

import model.Location
import trip.information.fueling.data.FuelingInfo

/**
 * Represents the possible states of the fueling information.
 */
sealed class FuelingInfoState {
    /**
     * Carries no data, so every use shares the single instance and equality is identity.
     */
    object Empty : FuelingInfoState()

    /**
     * Also a singleton; kept distinct from Empty so observers can tell the two cases apart.
     */
    object Idle : FuelingInfoState()

    /**
     * Fueling information to be displayed for the given location.
     *
     * @param location [Location] the information belongs to.
     * @param fuelingInfo [FuelingInfo] to be displayed.
     */
    data class ShowFuelingInfo(val location: Location, val fuelingInfo: FuelingInfo) : FuelingInfoState()

    /**
     * Fueling information is not available.
     *
     * @param notAvailableMessage [String] describing why it is not available.
     */
    data class NotAvailableFuelingInfo(val notAvailableMessage: String) : FuelingInfoState()
}
