/*
 * Builds FocusRentalForegroundPresenter instances for dependency injection. It keeps six Providers
 * and, on each get(), resolves every one and passes the results to the presenter constructor
 * through newInstance in the same order. create only wraps the providers, so no dependency is
 * fetched until get() runs. Whether a resolved dependency is shared or fresh depends on each
 * Provider's own scoping.
 */
package trip

import app.station.api.StationActions
import app.webview.login.LoginStateObservable
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.FocusChangeSource

class FocusRentalForegroundPresenterProvider(
    private val pendingGasStationRepository: Provider<StationActions>,
    private val userAccountManager: Provider<LoginStateObservable>,
    private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
    private val focusChangeInteractor: Provider<FocusChangeSource>,
    private val rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
    private val offlineDriverStateRepository: Provider<OfflineDriverStateRepository>
) : Factory<FocusRentalForegroundPresenter> {

    /**
     * Each call resolves all six providers anew and builds a new presenter, so callers must not
     * expect the same presenter instance back.
     */
    override fun get(): FocusRentalForegroundPresenter =
        newInstance(
            pendingGasStationRepository.get(),
            userAccountManager.get(),
            cowDriverStateRepository.get(),
            focusChangeInteractor.get(),
            rentalConnectivityModeProvider.get(),
            offlineDriverStateRepository.get()
        )

    companion object {

        // JvmStatic lets Java callers invoke this as a static method on the class without going
        // through Companion.
        @JvmStatic
        fun create(
            pendingGasStationRepository: Provider<StationActions>,
            userAccountManager: Provider<LoginStateObservable>,
            cowDriverStateRepository: Provider<CowDriverStateRepository>,
            focusChangeInteractor: Provider<FocusChangeSource>,
            rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
            offlineDriverStateRepository: Provider<OfflineDriverStateRepository>
        ): FocusRentalForegroundPresenterProvider {
            return FocusRentalForegroundPresenterProvider(
                pendingGasStationRepository,
                userAccountManager,
                cowDriverStateRepository,
                focusChangeInteractor,
                rentalConnectivityModeProvider,
                offlineDriverStateRepository
            )
        }

        // Bypasses the providers entirely, so tests or manual wiring can pass ready-made
        // dependencies; argument order must match the presenter constructor, since several
        // positions would break silently if swapped.
        fun newInstance(
            pendingGasStationRepository: StationActions,
            userAccountManager: LoginStateObservable,
            cowDriverStateRepository: CowDriverStateRepository,
            focusChangeInteractor: FocusChangeSource,
            rentalConnectivityModeProvider: RentalConnectivityMonitor,
            offlineDriverStateRepository: OfflineDriverStateRepository
        ): FocusRentalForegroundPresenter {
            return FocusRentalForegroundPresenter(
                pendingGasStationRepository,
                userAccountManager,
                cowDriverStateRepository,
                focusChangeInteractor,
                rentalConnectivityModeProvider,
                offlineDriverStateRepository
            )
        }
    }
}
