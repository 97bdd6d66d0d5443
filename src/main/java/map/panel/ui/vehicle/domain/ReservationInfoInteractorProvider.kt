/*
 * Dagger factory for ReservationInfoInteractor that holds five Providers and resolves them only
 * when get() runs. get() calls each Provider once, in field order, and hands the results to
 * newInstance, which passes them to the constructor unchanged. create() is the static entry point
 * that wires the Providers in, and newInstance can also be called directly with ready instances,
 * bypassing the Providers.
 */
package map.panel.ui.vehicle.domain

import app.privilor.DriverStateObserver
import app.focus.FocusChangeInteractor
import app.reservation.di.ReservationRolloverStateInteractor
import app.config.VehicleSettingsSource
import dagger.internal.Factory
import onboarding.reggie.ReggieOnboardingInteractor
import javax.inject.Provider

class ReservationInfoInteractorProvider(
    private val focusChangeInteractorProvider: Provider<FocusChangeInteractor>,
    private val userAccountManagerProvider: Provider<VehicleSettingsSource>,
    private val reggieOnBoardingInteractorProvider: Provider<ReggieOnboardingInteractor>,
    private val cowDriverStateRepositoryProvider: Provider<DriverStateObserver>,
    private val reservationRolloverStateInteractorProvider: Provider<ReservationRolloverStateInteractor>
) : Factory<ReservationInfoInteractor> {
    /**
     * Every call asks each Provider again, so whether two ReservationInfoInteractor instances
     * share a dependency depends on the Providers' own scoping; named arguments keep each value
     * bound to its parameter even if the order changes.
     */
    override fun get(): ReservationInfoInteractor {
        return newInstance(
            focusChangeInteractor = focusChangeInteractorProvider.get(),
            userAccountManager = userAccountManagerProvider.get(),
            reggieOnBoardingInteractor = reggieOnBoardingInteractorProvider.get(),
            cowDriverStateRepository = cowDriverStateRepositoryProvider.get(),
            reservationRolloverStateInteractor = reservationRolloverStateInteractorProvider.get()
        )
    }

    companion object {
        fun newInstance(
            focusChangeInteractor: FocusChangeInteractor,
            userAccountManager: VehicleSettingsSource,
            reggieOnBoardingInteractor: ReggieOnboardingInteractor,
            cowDriverStateRepository: DriverStateObserver,
            reservationRolloverStateInteractor: ReservationRolloverStateInteractor
        ): ReservationInfoInteractor {
            // Two parameter names differ from their types: userAccountManager carries a
            // VehicleSettingsSource and cowDriverStateRepository carries a DriverStateObserver, so
            // match by type when rewiring.
            return ReservationInfoInteractor(
                focusChangeInteractor = focusChangeInteractor,
                userAccountManager = userAccountManager,
                reggieOnBoardingInteractor = reggieOnBoardingInteractor,
                cowDriverStateRepository = cowDriverStateRepository,
                reservationRolloverStateInteractor = reservationRolloverStateInteractor
            )
        }

        /**
         * Arguments are passed positionally in constructor order, so the parameter order here must
         * stay aligned with the class's properties.
         */
        @JvmStatic
        fun create(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            userAccountManager: Provider<VehicleSettingsSource>,
            reggieOnBoardingInteractor: Provider<ReggieOnboardingInteractor>,
            cowDriverStateRepository: Provider<DriverStateObserver>,
            reservationRolloverStateInteractor: Provider<ReservationRolloverStateInteractor>
        ): ReservationInfoInteractorProvider =
            ReservationInfoInteractorProvider(
                focusChangeInteractor,
                userAccountManager,
                reggieOnBoardingInteractor,
                cowDriverStateRepository,
                reservationRolloverStateInteractor
            )
    }

}
