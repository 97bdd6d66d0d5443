/*
 * Builds VehiclePanelViewModel instances for Dagger through its Factory interface. The instance
 * keeps fourteen Provider fields, one per view model dependency. Each get call resolves every
 * provider once, in declaration order, and hands the results to newViewModel, which passes them by
 * position to the VehiclePanelViewModel constructor. The static create only wraps the providers,
 * so nothing is resolved until get runs. The same parameter order appears in the constructor,
 * create, get and newViewModel, so all four must change together when a dependency is added or
 * removed.
 */
package map.panel.ui.vehicle

import app.config.FeatureToggles
import app.config.HowToProvider
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import dagger.internal.Factory
import map.panel.ui.vehicle.domain.DrunkDrivingInteractor
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import map.panel.ui.vehicle.domain.ReservationInfoInteractor
import app.privilor.DriverStateObserver
import onboarding.reggie.ReggieOnboardingInteractor
import pricing.offers.selection.OfferSelection
import javax.inject.Provider
import reservation.actions.ReservationActions
import vehicle2.LastFocusedVehicleRepository
import vehicle2.OpenVehicleInteractor
import vehicle2.VehicleProvider2

/**
 * The fields hold Providers rather than resolved objects, so each dependency is fetched on every
 * get call. Whether that returns a shared or a new object depends on how each provider is bound,
 * not on this class.
 */
class VehiclePanelViewModelFactory(
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val drunkDrivingInteractor: Provider<DrunkDrivingInteractor>,
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val reservationInteractor: Provider<ReservationActions>,
    private val openVehicleInteractor: Provider<OpenVehicleInteractor>,
    private val userAccountManager: Provider<VehicleSettingsSource>,
    private val lastFocusedVehiclePricingInteractor: Provider<OfferSelection>,
    private val lastFocusedVehicleRepository: Provider<LastFocusedVehicleRepository>,
    private val rentalButtonAnimationInteractor: Provider<RentalButtonAnimationInteractor>,
    private val vehicleProvider: Provider<VehicleProvider2>,
    private val cowDriverStateRepository: Provider<DriverStateObserver>,
    private val chargeUrlProvider: Provider<HowToProvider>,
    private val reggieOnBoardingInteractor: Provider<ReggieOnboardingInteractor>,
    private val reservationInfoInteractor: Provider<ReservationInfoInteractor>
) : Factory<VehiclePanelViewModel> {
    /**
     * Resolves all fourteen providers in the listed order, and every call yields a new
     * VehiclePanelViewModel. If any provider throws, the exception propagates and no view model is
     * built.
     */
    override fun get(): VehiclePanelViewModel {
        // Delegating to newViewModel gives get and direct callers a single construction path.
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
        /**
         * JvmStatic exposes create as a static method to Java callers. newViewModel lacks the
         * annotation, so Java code reaches it through the Companion object.
         */
        @JvmStatic
        fun create(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            drunkDrivingInteractor: Provider<DrunkDrivingInteractor>,
            featureTogglesProvider: Provider<FeatureToggles>,
            reservationInteractor: Provider<ReservationActions>,
            openVehicleInteractor: Provider<OpenVehicleInteractor>,
            userAccountManager: Provider<VehicleSettingsSource>,
            lastFocusedVehiclePricingInteractor: Provider<OfferSelection>,
            lastFocusedVehicleRepository: Provider<LastFocusedVehicleRepository>,
            rentalButtonAnimationInteractor: Provider<RentalButtonAnimationInteractor>,
            vehicleProvider: Provider<VehicleProvider2>,
            cowDriverStateRepository: Provider<DriverStateObserver>,
            chargeUrlProvider: Provider<HowToProvider>,
            reggieOnBoardingInteractor: Provider<ReggieOnboardingInteractor>,
            reservationInfoInteractor: Provider<ReservationInfoInteractor>
        ): VehiclePanelViewModelFactory {
            // Only stores the providers; none of their get methods run here.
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
         * Builds a view model from dependencies that are already resolved, bypassing the
         * providers, so it can also be called directly outside Dagger.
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
            // Arguments are matched by position, so their order must follow the
            // VehiclePanelViewModel constructor's parameter order. Names such as
            // userAccountManager for a VehicleSettingsSource are only local labels and play no
            // part in the matching.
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
