/*
 * Turns each rental status pushed by the presenter into an on-screen outcome: navigating to the
 * rental, starting login, showing an account dialog or toast, or only resetting the rental button
 * animation. The activity lifecycle drives setup. onCreate registers the login launcher, onStart
 * builds the listener and then starts the presenter, and onStop stops it. updateState uses both
 * lateinit fields, so it must not run before onCreate and onStart have completed.
 */
package rental.ui

import android.app.Activity
import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import android_base.MainActivityDialogs
import commonutils.ToastWrapper
import cow.CowError
import scopes.Injectable
import cow.messages.CowErrorMessages
import feature.rental.core.R
import framework.StateView
import model.Vehicle
import navigation2.Navigator2 as Navigator
import rental.accounts.data.model.TorbeRo
import rental.data.RentalStatus
import app.vehicle.RentalStateReset
import app.webview.login.WebLogin

@Injectable
class OpenVehicleView(
    private val webLogin: WebLogin,
    private val dialogs: MainActivityDialogs,
    private val screenFlow: Navigator,
    private val context: Activity,
    private val presenter: OpenVehiclePresenter,
    private val rentalButtonAnimationInteractor: dagger.Lazy<RentalStateReset>
) : LifecycleHook, StateView<RentalStatus> {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var loginLauncher: WebLogin.LoginLauncher
    /**
     * Rebuilt on every onStart, before the presenter starts, so updateState always finds it set.
     */
    private lateinit var listener: OpenVehicleListener

    /**
     * The login callback reports success as a Boolean; a toast appears only on false.
     */
    private fun showLoginToastIfNeeded(loggedIn: Boolean, context: BaseActivity) {
        if (!loggedIn) {
            ToastWrapper.show(context, R.string.rent_login_failed)
        }
    }

    private fun navigateToRental(vehicle: Vehicle, torbeRo: TorbeRo, isCustomerChargingAllowed: Boolean) {
        // The button animation is reset before leaving the screen, matching every other status
        // branch.
        rentalButtonAnimationInteractor.get().reset()

        screenFlow.launch(
            Navigator.Destination.TordaVan(
                vehicle,
                torbeRo,
                isCustomerChargingAllowed
            )
        )
    }

    override fun onStop(context: BaseActivity) {

        presenter.onStop()
    }

    /**
     * The listener is assigned first because presenter.onStart may deliver a state that calls into
     * it immediately.
     */
    override fun onStart(context: BaseActivity) {
        listener = object : OpenVehicleListener {
            override fun showIncompleteAccount() {
                dialogs.showIncompleteAccountDialog {
                    screenFlow.launch(Navigator.Destination.CompleteAccount)
                }
            }

            override fun login() {
                loginLauncher.proceed()
            }

            override fun showLockedAccount() {
                dialogs.showLockedAccountDialog {
                    screenFlow.launch(Navigator.Destination.LockedAccountInfo)
                }
            }
        }
        presenter.onStart(this)
    }

    override fun onCreate(context: BaseActivity) {
        // The launcher is registered in onCreate and is later fired by listener.login when the
        // status is NotAvailable.
        loginLauncher = webLogin.launch {
            showLoginToastIfNeeded(it, context)
        }
    }

    /**
     * Every branch resets the button animation, the Rental branch through navigateToRental.
     * NotAvailable starts login, Loading shows the incomplete-account dialog, Idle shows the
     * locked-account dialog, and Pending and Blocked only reset.
     */
    override fun updateState(state: RentalStatus) {
        when (state) {
            is RentalStatus.Rental -> navigateToRental(
                state.vehicle,
                state.torbeRo,
                state.isCustomerChargingAllowed
            )

            is RentalStatus.Unavailable.NotAvailable -> {
                rentalButtonAnimationInteractor.get().reset()
                listener.login()
            }

            is RentalStatus.Unavailable.Expired -> {
                rentalButtonAnimationInteractor.get().reset()
                // Maps a driver-failure error with no active payment profile to a localized
                // message, which may be null.
                val expiredPlanMessage = CowErrorMessages.toErrorMessage(
                    context,
                    CowError(CowError.Group.DRIVER_FAILURE, CowError.Detail.NO_ACTIVE_PAYMENT_PROFILE)
                )
                // If no mapped message exists, the toast falls back to the plan-expired string
                // resource.
                ToastWrapper.showShortText(context, expiredPlanMessage ?: context.getString(R.string.rent_plan_expired))
            }

            is RentalStatus.Unavailable.Unknown -> {
                rentalButtonAnimationInteractor.get().reset()
                // The raw reason is embedded directly, so this toast text is not localized.
                val unknownReason = "Rental start error: ${state.reason}"
                ToastWrapper.show(context, unknownReason, ToastWrapper.Scope.VEHICLE_PANEL)
            }

            is RentalStatus.Unavailable.Loading -> {
                rentalButtonAnimationInteractor.get().reset()
                listener.showIncompleteAccount()
            }

            is RentalStatus.Unavailable.Idle -> {
                rentalButtonAnimationInteractor.get().reset()
                listener.showLockedAccount()
            }

            is RentalStatus.Unavailable.Pending, is RentalStatus.Unavailable.Blocked -> {
                rentalButtonAnimationInteractor.get().reset()
            }
        }
    }
}
