/*
 * Creates VehicleOffersViewModel from injected providers of the pricing and rollover-state
 * interactors. get() resolves both providers on each call and delegates to the companion
 * createViewModel, which calls the constructor. create only wraps the providers in a new factory.
 */
package rollover.dialog

import dagger.internal.Factory
import pricing.domain.PricingInteractor as VehiclePricingInteractor
import javax.inject.Provider
import app.reservation.di.ReservationRolloverStateInteractor

class VehicleOffersViewModelFactory(
    private val vehiclePricingInteractor: Provider<VehiclePricingInteractor>,
    private val reservationRolloverStateInteractor: Provider<ReservationRolloverStateInteractor>,
) : Factory<VehicleOffersViewModel> {
    /**
     * Returns a new view model on every call, because createViewModel always constructs one from
     * freshly fetched provider values.
     */
    override fun get(): VehicleOffersViewModel = createViewModel(
        vehiclePricingInteractor = vehiclePricingInteractor.get(),
        reservationRolloverStateInteractor = reservationRolloverStateInteractor.get()
    )

    companion object {
        // @JvmStatic lets Java call VehicleOffersViewModelFactory.create(...) directly;
        // createViewModel below has no such annotation and is reached from Java through Companion.
        @JvmStatic
        fun create(
            vehiclePricingInteractor: Provider<VehiclePricingInteractor>,
            reservationRolloverStateInteractor: Provider<ReservationRolloverStateInteractor>,
        ): VehicleOffersViewModelFactory = VehicleOffersViewModelFactory(
            vehiclePricingInteractor = vehiclePricingInteractor,
            reservationRolloverStateInteractor = reservationRolloverStateInteractor
        )
        fun createViewModel(
            vehiclePricingInteractor: VehiclePricingInteractor,
            reservationRolloverStateInteractor: ReservationRolloverStateInteractor
        ): VehicleOffersViewModel = VehicleOffersViewModel(
            vehiclePricingInteractor = vehiclePricingInteractor,
            reservationRolloverStateInteractor = reservationRolloverStateInteractor
        )
    }
}
