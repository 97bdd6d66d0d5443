package trip

import app.station.api.StationActions
import app.webview.login.LoginStateObservable
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import ui.contracts.FocusChangeSource

/**
 * Builds a FocusRentalForegroundPresenter from providers, resolving every dependency afresh on
 * each get call.
 */
class FocusRentalForegroundPresenterProvider(
    private val pendingGasStationRepository: Provider3<StationActions>,
    private val userAccountManager: Provider3<LoginStateObservable>,
    private val cowDriverStateRepository: Provider3<CowDriverStateRepository>,
    private val focusChangeInteractor: Provider3<FocusChangeSource>,
    private val rentalConnectivityModeProvider: Provider3<RentalConnectivityMonitor>,
    private val offlineDriverStateRepository: Provider3<OfflineDriverStateRepository>
) : Factory2<FocusRentalForegroundPresenter> {

    /**
     * Each call yields a new presenter; nothing is cached, so callers needing one shared instance
     * must keep it themselves.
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

        // Static entry point so Java callers can build the factory without the companion.
        @JvmStatic
        fun create(
            pendingGasStationRepository: Provider3<StationActions>,
            userAccountManager: Provider3<LoginStateObservable>,
            cowDriverStateRepository: Provider3<CowDriverStateRepository>,
            focusChangeInteractor: Provider3<FocusChangeSource>,
            rentalConnectivityModeProvider: Provider3<RentalConnectivityMonitor>,
            offlineDriverStateRepository: Provider3<OfflineDriverStateRepository>
        ): FocusRentalForegroundPresenterProvider {
            // Argument order must match the constructor; all six are providers, so a swap of two
            // with the same type parameter would fail to compile only when their types differ.
            return FocusRentalForegroundPresenterProvider(
                pendingGasStationRepository,
                userAccountManager,
                cowDriverStateRepository,
                focusChangeInteractor,
                rentalConnectivityModeProvider,
                offlineDriverStateRepository
            )
        }

        // Builds the presenter directly from resolved dependencies, bypassing the providers; used
        // by get and usable where dependencies are already at hand.
        fun newInstance(
            pendingGasStationRepository: StationActions,
            userAccountManager: LoginStateObservable,
            cowDriverStateRepository: CowDriverStateRepository,
            focusChangeInteractor: FocusChangeSource,
            rentalConnectivityModeProvider: RentalConnectivityMonitor,
            offlineDriverStateRepository: OfflineDriverStateRepository
        ): FocusRentalForegroundPresenter {
            // Parameter order mirrors the presenter constructor exactly.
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
