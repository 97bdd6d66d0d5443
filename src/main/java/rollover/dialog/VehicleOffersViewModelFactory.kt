package rollover.dialog

import dagger.internal.Factory as e_2
import pricing.domain.PricingInteractor as VehiclePricingInteractor
import javax.inject.Provider as a_2
import app.reservation.di.ReservationRolloverStateInteractor

/**
 * Holds providers, not instances, so each get() asks them afresh and builds a new view model.
 */
class VehicleOffersViewModelFactory(
    private val vehiclePricingInteractor: a_2<VehiclePricingInteractor>,
    private val reservationRolloverStateInteractor: a_2<ReservationRolloverStateInteractor>,
) : e_2<VehicleOffersViewModel> {
    /**
     * Whether the providers hand back shared or fresh interactors depends on them, not on this
     * factory.
     */
    override fun get(): VehicleOffersViewModel = createViewModel(
        vehiclePricingInteractor = vehiclePricingInteractor.get(),
        reservationRolloverStateInteractor = reservationRolloverStateInteractor.get()
    )

    companion object {
        @JvmStatic
        fun create(
            vehiclePricingInteractor: a_2<VehiclePricingInteractor>,
            reservationRolloverStateInteractor: a_2<ReservationRolloverStateInteractor>,
        ): VehicleOffersViewModelFactory = VehicleOffersViewModelFactory(
            vehiclePricingInteractor = vehiclePricingInteractor,
            reservationRolloverStateInteractor = reservationRolloverStateInteractor
        )
        // Builds a view model directly from ready instances, without going through the providers.
        fun createViewModel(
            vehiclePricingInteractor: VehiclePricingInteractor,
            reservationRolloverStateInteractor: ReservationRolloverStateInteractor
        ): VehicleOffersViewModel = VehicleOffersViewModel(
            vehiclePricingInteractor = vehiclePricingInteractor,
            reservationRolloverStateInteractor = reservationRolloverStateInteractor
        )
    }
}
