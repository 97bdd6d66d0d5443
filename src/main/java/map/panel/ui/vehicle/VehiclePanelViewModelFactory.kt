package map.panel.ui.vehicle

import app.config.FeatureToggles
import app.config.HowToProvider
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import dagger.internal.Factory as e_2
import map.panel.ui.vehicle.domain.DrunkDrivingInteractor
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import map.panel.ui.vehicle.domain.ReservationInfoInteractor
import app.privilor.DriverStateObserver
import onboarding.reggie.ReggieOnboardingInteractor
import pricing.offers.selection.OfferSelection
import javax.inject.Provider as a_2
import reservation.actions.ReservationActions
import vehicle2.LastFocusedVehicleRepository
import vehicle2.OpenVehicleInteractor
import vehicle2.VehicleProvider2

/**
 * Holds one provider per view model dependency and resolves them only when get() runs, so building
 * this factory resolves nothing. Some parameter names differ from their types, for example
 * userAccountManager holds a VehicleSettingsSource, and they are passed on unchanged.
 */
class VehiclePanelViewModelFactory(
    private val focusChangeInteractor: a_2<FocusChangeInteractor>,
    private val drunkDrivingInteractor: a_2<DrunkDrivingInteractor>,
    private val featureTogglesProvider: a_2<FeatureToggles>,
    private val reservationInteractor: a_2<ReservationActions>,
    private val openVehicleInteractor: a_2<OpenVehicleInteractor>,
    private val userAccountManager: a_2<VehicleSettingsSource>,
    private val lastFocusedVehiclePricingInteractor: a_2<OfferSelection>,
    private val lastFocusedVehicleRepository: a_2<LastFocusedVehicleRepository>,
    private val rentalButtonAnimationInteractor: a_2<RentalButtonAnimationInteractor>,
    private val vehicleProvider: a_2<VehicleProvider2>,
    private val cowDriverStateRepository: a_2<DriverStateObserver>,
    private val chargeUrlProvider: a_2<HowToProvider>,
    private val reggieOnBoardingInteractor: a_2<ReggieOnboardingInteractor>,
    private val reservationInfoInteractor: a_2<ReservationInfoInteractor>
) : e_2<VehiclePanelViewModel> {
    /**
     * Every call resolves all fourteen providers again and returns a new VehiclePanelViewModel.
     * Nothing is cached here, so two calls give two separate instances.
     */
    override fun get(): VehiclePanelViewModel {
        // Arguments are positional and must follow the order of newViewModel's parameters. Each of
        // the fourteen has a distinct type, so a swap fails to compile rather than passing the
        // wrong object.
        return newViewModel(
            focusChangeInteractor.get(),
            drunkDrivingInteractor.get(),
            featureTogglesProvider.get(),
            reservationInteractor.get(),
            openVehicleInteractor.get(),
            userAccountManager.get(),
            lastFocusedVehiclePricingInteractor.get(),
            lastFocusedVehicleRepository.get(),
            rentalButtonAnimationInteractor.get(),
            vehicleProvider.get(),
            cowDriverStateRepository.get(),
            chargeUrlProvider.get(),
            reggieOnBoardingInteractor.get(),
            reservationInfoInteractor.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            focusChangeInteractor: a_2<FocusChangeInteractor>,
            drunkDrivingInteractor: a_2<DrunkDrivingInteractor>,
            featureTogglesProvider: a_2<FeatureToggles>,
            reservationInteractor: a_2<ReservationActions>,
            openVehicleInteractor: a_2<OpenVehicleInteractor>,
            userAccountManager: a_2<VehicleSettingsSource>,
            lastFocusedVehiclePricingInteractor: a_2<OfferSelection>,
            lastFocusedVehicleRepository: a_2<LastFocusedVehicleRepository>,
            rentalButtonAnimationInteractor: a_2<RentalButtonAnimationInteractor>,
            vehicleProvider: a_2<VehicleProvider2>,
            cowDriverStateRepository: a_2<DriverStateObserver>,
            chargeUrlProvider: a_2<HowToProvider>,
            reggieOnBoardingInteractor: a_2<ReggieOnboardingInteractor>,
            reservationInfoInteractor: a_2<ReservationInfoInteractor>
        ): VehiclePanelViewModelFactory {
            // The order must match the constructor exactly; it is the same fourteen-slot order
            // used by get() and newViewModel.
            return VehiclePanelViewModelFactory(
                focusChangeInteractor,
                drunkDrivingInteractor,
                featureTogglesProvider,
                reservationInteractor,
                openVehicleInteractor,
                userAccountManager,
                lastFocusedVehiclePricingInteractor,
                lastFocusedVehicleRepository,
                rentalButtonAnimationInteractor,
                vehicleProvider,
                cowDriverStateRepository,
                chargeUrlProvider,
                reggieOnBoardingInteractor,
                reservationInfoInteractor
            )
        }

        /**
         * Builds the view model from already resolved instances. This keeps construction in one
         * place for both get() and any caller that holds the instances directly.
         */
        fun newViewModel(
            focusChangeInteractor: FocusChangeInteractor,
            drunkDrivingInteractor: DrunkDrivingInteractor,
            featureTogglesProvider: FeatureToggles,
            reservationInteractor: ReservationActions,
            openVehicleInteractor: OpenVehicleInteractor,
            userAccountManager: VehicleSettingsSource,
            lastFocusedVehiclePricingInteractor: OfferSelection,
            lastFocusedVehicleRepository: LastFocusedVehicleRepository,
            rentalButtonAnimationInteractor: RentalButtonAnimationInteractor,
            vehicleProvider: VehicleProvider2,
            cowDriverStateRepository: DriverStateObserver,
            chargeUrlProvider: HowToProvider,
            reggieOnBoardingInteractor: ReggieOnboardingInteractor,
            reservationInfoInteractor: ReservationInfoInteractor
        ): VehiclePanelViewModel {
            // The order follows VehiclePanelViewModel's constructor, and every argument is
            // forwarded as received.
            return VehiclePanelViewModel(
                focusChangeInteractor,
                drunkDrivingInteractor,
                featureTogglesProvider,
                reservationInteractor,
                openVehicleInteractor,
                userAccountManager,
                lastFocusedVehiclePricingInteractor,
                lastFocusedVehicleRepository,
                rentalButtonAnimationInteractor,
                vehicleProvider,
                cowDriverStateRepository,
                chargeUrlProvider,
                reggieOnBoardingInteractor,
                reservationInfoInteractor
            )
        }
    }
}
