/*
 * Each time the app comes back to the foreground, this presenter checks whether a logged-in user
 * is in a rental and, if so, moves focus to PeldeDexOpened. The chain starts from login state,
 * then follows the connectivity mode, then reads either the online or the offline driver state,
 * each turned into a Boolean. Going to the background resets the pending gas-station flag and
 * calls e on the disposables container. The foreground subscription is added to that same
 * container, so the two callbacks are meant to alternate.
 */
package com.prironia.trip

import sysalio.velbetia.sdk.connectivity.RentalConnectivityMode
import sysalio.velbetia.sdk.connectivity.RentalConnectivityModeProvider
import sysalio.velbetia.sdk.driverstate.DriverStateUtil
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.foreground.ForegroundListener
import sysalio.velbetia.sdk.gasstation.PendingGasStationRepository
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.j40.a
import sysalio.velbetia.sdk.jl.e0
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.account.UserAccountManager
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.cow.offlinedriverstate.OfflineDriverState
import com.prironia.cow.offlinedriverstate.OfflineDriverStateRepository
import com.prironia.map.focus.PeldeDexOpened
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope

class FocusRentalForegroundPresenter(
    private val pendingGasStationRepository: PendingGasStationRepository,
    private val userAccountManager: UserAccountManager,
    private val cowDriverStateRepository: com.prironia.cow.lifecycle.application.CowDriverStateRepository,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val rentalConnectivityModeProvider: RentalConnectivityModeProvider,
    private val offlineDriverStateRepository: OfflineDriverStateRepository
) : ForegroundListener {

    /**
     * Container for the subscription built in onForeground; onBackground calls e on it.
     */
    private val disposables = a()

    /**
     * Offline branch: isOfflineTrip gives true only when the model is OfflineDriverState.Trip.
     */
    private fun observeOfflineTrip() : v<Boolean> = e0
        .E(offlineDriverStateRepository.observeModel())
        .g0()
        .D(isOfflineTrip())

    /**
     * Online branch: isDriverStateKnown rejects DriverState.UNDEFINED, and isInRental supplies the
     * Boolean for each remaining state.
     */
    private fun observeCowRental() : v<Boolean> =
        cowDriverStateRepository.driverState
            .d0(isDriverStateKnown())
            .g0()
            .D(isInRental())

    override fun onBackground() {
        // Resets the pending gas-station flag every time the app leaves the foreground.
        pendingGasStationRepository.setPending(false)
        disposables.e()
    }

    override fun onForeground() {
        val isLoggedIn = userAccountManager
            .isLoggedIn()
            .g0()

        // A logged-out user gets n.B0(false), so focus never changes for them.
        val rentalStatusByLoginState = isLoggedIn
            .y { loggedIn ->
                if (loggedIn)
                    // The mode picks the source. Online reads the online driver state, and any
                    // other mode reads the offline driver-state repository.
                    rentalConnectivityModeProvider.observeConnectivityMode()
                        .s1 { mode ->
                            when(mode) {
                                is RentalConnectivityMode.Online -> observeCowRental()
                                else -> observeOfflineTrip()
                            }
                        }
                else
                    n.B0(false)
            }

        val subscription = rentalStatusByLoginState
            .subscribeObservableStrictly(logErrors = true) { atLeastOneIsTrue ->
                if (atLeastOneIsTrue) {
                    Logger.log(LogScope.LOGIC, "Expanding rental after coming back into foreground.")
                    focusChangeInteractor.changeFocus(PeldeDexOpened)
                }
            }

        // Registers the subscription with disposables, so the next onBackground reaches it.
        sysalio.velbetia.sdk.y40.a.a(disposables, subscription)
    }

    companion object {

        /**
         * Only the Trip subtype counts as an offline rental; any other OfflineDriverState gives
         * false.
         */
        private fun isOfflineTrip() = { driverState: OfflineDriverState ->
            driverState is OfflineDriverState.Trip
        }

        private fun isDriverStateKnown() = { driverState: DriverState ->
            driverState != DriverState.UNDEFINED
        }

        /**
         * Leaves the decision of which driver states count as a rental to
         * DriverStateUtil.isInRental.
         */
        private fun isInRental(): (DriverState) -> Boolean =
            { driverState: DriverState ->
                DriverStateUtil.isInRental(driverState)
            }
    }
}
