package rollover.dialog

import scopes.Injectable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import pricing.domain.PriceDisplayState
import pricing.domain.PricingInteractor as VehiclePricingInteractor
import app.reservation.di.ReservationRolloverStateInteractor
import app.reservation4.ReservationRolloverInfoState

@Injectable
class VehicleOffersViewModel(
    private val vehiclePricingInteractor: VehiclePricingInteractor,
    private val reservationRolloverStateInteractor: ReservationRolloverStateInteractor
) {
    /**
     * The pricing stream is mapped per emission, so the exposed state changes whenever pricing
     * state changes; repeated equal dialog states are dropped.
     */
    val state: Observable<RolloverDialogState> = Observable.defer {
        vehiclePricingInteractor.observeSelection()
            .switchMapSingle(StateMapper(this@VehicleOffersViewModel))
            .distinctUntilChanged()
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
    ) : Function<PriceDisplayState, SingleSource<out RolloverDialogState>> {

        /**
         * Only Display and Idle produce a dialog state; any other pricing state maps to a Single
         * that never emits, rather than to a dialog state.
         */
        override fun apply(state: PriceDisplayState): SingleSource<out RolloverDialogState> = when (state) {
            is PriceDisplayState.Display -> viewModel.reservationRolloverStateInteractor.observeRolloverInfo(state.rentalOffers.vehicle.vin)
                .map(ReservationInfoMapper(state))
            is PriceDisplayState.Idle -> Single.just(RolloverDialogState.Loading)
            else -> Single.never()
        }

        /**
         * Holds the pricing state it was built from, so each rollover info value is paired with
         * those same offers.
         */
        private class ReservationInfoMapper(
            private val displayedOffers: PriceDisplayState.Display
        ) : Function<ReservationRolloverInfoState, RolloverDialogState> {
            override fun apply(reservationInfoState: ReservationRolloverInfoState): RolloverDialogState =
                RolloverDialogState.Display(
                    displayedOffers = displayedOffers,
                    reservationRolloverDialogState = reservationInfoState.rolloverDialogState
                )
        }
    }
}
