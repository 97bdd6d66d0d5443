/*
 * Models what the vehicle panel shows as a sealed hierarchy in which every leaf carries the
 * selected vehicle. Eligibility leaves hold only the vehicle. Selected-vehicle leaves add pricing
 * and optional charge info URLs, and the two reservation leaves further add rental, reservation
 * and info panel state. Because every level is sealed, a when over these types can be exhaustive
 * without an else branch.
 */
package map.panel.ui.vehicle

import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor.PanelRentalState
import model.Vehicle
import pricing.domain.PriceDisplayState
import provider.vehicle.RentabilityRequirement
import rental.data.DrunkDrivingInfo
import reservation.model.Reservation
import app.reservation.state.ReservationInfoState
import app.reservation4.RolloverDialogState
import trip.information.howto.data.ChargeInfoUrls

sealed class VehiclePanelState {
    /**
     * Every leaf overrides this, so code holding any panel state can read the vehicle without
     * first matching the subtype.
     */
    abstract val selectedVehicle: Vehicle

    /**
     * These leaves carry neither pricing nor charge info, unlike SelectedVehicleState.
     */
    sealed class RentalEligibility : VehiclePanelState() {
        data class CanRent(override val selectedVehicle: Vehicle) : RentalEligibility()

        data class UserBlockedForIntegrity(override val selectedVehicle: Vehicle) : RentalEligibility()
    }

    sealed class SelectedVehicleState : VehiclePanelState() {
        abstract val howToChargeInfo: ChargeInfoUrls?

        abstract val pricing: PriceDisplayState

        sealed class AvailabilityState : SelectedVehicleState() {
            /**
             * reason holds the unmet rentability requirement, while UserBlockedForIntegrity under
             * RentalEligibility carries only the vehicle.
             */
            data class UserBlocked(
                override val selectedVehicle: Vehicle,
                override val howToChargeInfo: ChargeInfoUrls?,
                override val pricing: PriceDisplayState,
                val reason: RentabilityRequirement.Requirement,
            ) : AvailabilityState()

            data class UserIsBeingOnboarded(
                override val selectedVehicle: Vehicle,
                override val howToChargeInfo: ChargeInfoUrls?,
                override val pricing: PriceDisplayState,
            ) : AvailabilityState()

            /**
             * Both leaves expose rental, reservation and info panel state through this parent, so
             * code can read these values before telling the two leaves apart.
             */
            sealed class ReservationState : AvailabilityState() {
                abstract val panelRentalState: PanelRentalState
                abstract val panelReservationState: PanelReservationState
                abstract val reservationInfo: ReservationInfoState

                /**
                 * The rollover dialog state defaults to Hide, so callers pass it only to change
                 * that. isReservationMatching is declared in the body, so equals, hashCode and
                 * toString ignore it, and copy recomputes it from the new values.
                 */
                data class HasReservation(
                    override val selectedVehicle: Vehicle,
                    override val howToChargeInfo: ChargeInfoUrls?,
                    override val pricing: PriceDisplayState,
                    override val panelReservationState: PanelReservationState,
                    override val panelRentalState: PanelRentalState,
                    override val reservationInfo: ReservationInfoState,
                    val reservationRolloverDialogState: RolloverDialogState = RolloverDialogState.Hide,
                    val reservation: Reservation,
                    val shouldWarnUserForPrebookedRental: Boolean,
                    val isCancelReasonsEnabled: Boolean,
                ) : ReservationState() {
                    // Whether the selected vehicle carries this reservation, evaluated once on creation.
                    val isReservationMatching = selectedVehicle.reservation == reservation
                }

                /**
                 * Unlike HasReservation, the rollover dialog state here has no default and must
                 * always be passed.
                 */
                data class HasNoReservation(
                    override val selectedVehicle: Vehicle,
                    override val howToChargeInfo: ChargeInfoUrls?,
                    override val pricing: PriceDisplayState,
                    override val panelReservationState: PanelReservationState,
                    override val panelRentalState: PanelRentalState,
                    override val reservationInfo: ReservationInfoState,
                    val reservationRolloverDialogState: RolloverDialogState,
                    private val needToShowDrunkDrivingControl: Boolean,
                    val drunkDrivingInfo: DrunkDrivingInfo?,
                ) : ReservationState() {
                    /**
                     * Public read-only view of the private constructor flag; the flag still takes
                     * part in equals, hashCode and copy because it is a constructor property.
                     */
                    val isDrunkDrivingControlNeeded
                        get() = needToShowDrunkDrivingControl
                }
            }
        }

        /**
         * Sits outside AvailabilityState, so it carries no blocking reason, onboarding or
         * reservation data.
         */
        data class InRental(
            override val selectedVehicle: Vehicle,
            override val howToChargeInfo: ChargeInfoUrls?,
            override val pricing: PriceDisplayState,
        ) : SelectedVehicleState()
    }
}
