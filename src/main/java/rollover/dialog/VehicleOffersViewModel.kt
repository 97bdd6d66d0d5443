package rollover.dialog

import di.Injectable
import fa.A_2
import fa.o_2
import fa.w_2
import ga.l_2
import pricing.domain.PriceDisplayState
import pricing.domain.VehiclePricingInteractor
import app.reservation.di.ReservationRolloverStateInteractor
import app.reservation4.ReservationRolloverInfoState

@Injectable
class VehicleOffersViewModel(
    private val vehiclePricingInteractor: VehiclePricingInteractor,
    private val reservationRolloverStateInteractor: ReservationRolloverStateInteractor
) {
    /**
     * The pricing stream is mapped per emission, so the exposed state changes whenever pricing
     * state changes; what o_2.C, q0 and L add is not shown here.
     */
    val state: o_2<RolloverDialogState> = o_2.C {
        vehiclePricingInteractor.observePricingState()
            .q0(StateMapper(this@VehicleOffersViewModel))
            .L()
    }

    /**
     * Forwards the offer id unchanged; no check against the shown offers happens here.
     */
    fun selectOffer(selectedOfferId: String) {
        vehiclePricingInteractor.selectOffer(selectedOfferId)
    }

    // Turns each pricing state into the dialog state to show for it.
    private class StateMapper(
        private val viewModel: VehicleOffersViewModel,
    ) : l_2<PriceDisplayState, A_2<out RolloverDialogState>> {

        /**
         * Only Display and Idle produce a dialog state; any other pricing state maps to w_2.J()
         * rather than to a dialog state.
         */
        override fun apply(state: PriceDisplayState): A_2<out RolloverDialogState> = when (state) {
            is PriceDisplayState.Display -> viewModel.reservationRolloverStateInteractor.getRolloverInfoState(state.rentalOffers.vehicle.vin)
                .F(ReservationInfoMapper(state))
            is PriceDisplayState.Idle -> w_2.E(RolloverDialogState.Loading)
            else -> w_2.J()
        }

        /**
         * Holds the pricing state it was built from, so each rollover info value is paired with
         * those same offers.
         */
        private class ReservationInfoMapper(
            private val displayedOffers: PriceDisplayState.Display
        ) : l_2<ReservationRolloverInfoState, RolloverDialogState> {
            override fun apply(reservationInfoState: ReservationRolloverInfoState): RolloverDialogState =
                RolloverDialogState.Display(
                    displayedOffers = displayedOffers,
                    reservationRolloverDialogState = reservationInfoState.rolloverDialogState
                )
        }
    }
}
