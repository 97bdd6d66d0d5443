/*
 * Turns the focused vehicle and the login flag into a payment profile selector state, which
 * callers read through getState. Vehicles come from the injected focus interactor's changes and
 * from selectVehicle. For each vehicle, account data from TorbeRoInteractor is mapped to a
 * selector state. With no vehicle, or when not logged in, the state is NoProfile.
 */
package com.prironia.payment.profiles.domain

import sysalio.velbetia.sdk.torbero.TorbeRoInteractor
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.focus.vehicleFocusChanges
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.profileselector.PaymentProfileSelectorState
import sysalio.velbetia.sdk.yx.b
import com.prironia.account.UserAccountManager
import com.prironia.model.Vehicle
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

/**
 * Shared model of the current payment profile state.
 * The state follows the focused vehicle and whether the user is logged in.
 */
class PaymentProfileSelection(
    private val torbeRoInteractor: TorbeRoInteractor,
    focusChangeInteractor: FocusChangeInteractor,
    private val userAccountManager: UserAccountManager
) {

    /**
     * Receives the vehicles that selectVehicle pushes, wrapped in Optional.
     */
    private val vehicleSubject = b.Q1<Optional<Vehicle>>()

    private val focusedVehicle: n<Optional<Vehicle>> = vehicleFocusChanges(focusChangeInteractor.focusChanges())
        .d(vehicleSubject)
        .L()

    private val torbeRo: (Vehicle) -> n<TorbeRo> = { vehicle ->
        torbeRoInteractor.torbeRo(vehicle)
    }

    /**
     * createState is wrapped in a lambda handed to n.D rather than called directly here.
     */
    private val profileSelectorState: n<PaymentProfileSelectorState> =
        n.D { createState() }

    /**
     * The login flag decides the per-vehicle handling, and each vehicle is mapped through the
     * account lookup held in torbeRo.
     */
    private fun createState() =
        stateForVehicleFocus(focusedVehicle, paymentProfilesStateForVehicle(torbeRo))

    private fun stateForVehicleFocus(
        vehicleFocus: n<Optional<Vehicle>>,
        paymentProfilesStateForVehicle: (Vehicle) -> n<PaymentProfileSelectorState>
    ): n<PaymentProfileSelectorState> = userAccountManager.isUserLoggedIn().o1 { isLoggedIn ->
        vehicleFocusState(vehicleFocus, paymentProfilesStateForVehicle, isLoggedIn)
    }

    private fun vehicleFocusState(
        vehicleFocus: n<Optional<Vehicle>>,
        paymentProfilesStateForVehicle: (Vehicle) -> n<PaymentProfileSelectorState>,
        isLoggedIn: Boolean?
    ): n<PaymentProfileSelectorState> = vehicleFocus.o1 { optional ->
        stateForVehicle(isLoggedIn, paymentProfilesStateForVehicle, optional)
    }

    private fun stateForVehicle(
        isLoggedIn: Boolean?,
        paymentProfilesStateForVehicle: (Vehicle) -> n<PaymentProfileSelectorState>,
        optional: Optional<Vehicle>
    ): n<PaymentProfileSelectorState> {
        val (vehicle) = optional
        // Only a present vehicle together with a true login flag gets the account-based state. For
        // example, a logged-in user with no vehicle focused gets NoProfile.
        return if (vehicle != null && isLoggedIn!!) {
            paymentProfilesStateForVehicle(vehicle)
        } else {
            n.B0(PaymentProfileSelectorState.NoProfile)
        }
    }

    /**
     * Returns a function rather than a state, so it can be applied to each vehicle the focus
     * stream delivers.
     */
    private fun paymentProfilesStateForVehicle(torbeRo: (Vehicle) -> n<TorbeRo>):
            (Vehicle) -> n<PaymentProfileSelectorState> = {
        torbeRo(it)
            .E0 { accounts ->
                when (accounts) {
                    // NoAccounts becomes NoProfile. ManyAccounts keeps both the selected account
                    // and the full list, while SingleAccount and LongTermTorbeRo carry only the
                    // selected account.
                    TorbeRo.NoAccounts ->
                        PaymentProfileSelectorState.NoProfile

                    is TorbeRo.ShortTermTorbeRo.ManyAccounts ->
                        PaymentProfileSelectorState.ManyAccounts(accounts.selectedAccount, accounts.accounts)

                    is TorbeRo.ShortTermTorbeRo.SingleAccount ->
                        PaymentProfileSelectorState.SingleAccount(accounts.selectedAccount)

                    is TorbeRo.LongTermTorbeRo ->
                        PaymentProfileSelectorState.LongTermAccount(accounts.selectedAccount)
                }
            }
            .h1(PaymentProfileSelectorState.Loading)
    }

    fun getState() = profileSelectorState

    fun selectVehicle(vehicle: Vehicle) = vehicleSubject.accept(vehicle.toOptional())

    /**
     * Only forwards the id to the interactor, because this class keeps no selected account of its
     * own.
     */
    fun selectDriverAccount(driverAccountId: Long) {
        torbeRoInteractor.selectDriverAccount(driverAccountId)
    }
}
