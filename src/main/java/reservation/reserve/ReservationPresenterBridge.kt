/*
 * Connects a reservation presenter to an activity's lifecycle callbacks. onCreate registers a
 * web-login launcher and gives the presenter a ReservationActions view, and onStart and onStop are
 * passed on to the presenter. The primary action shows an incomplete-account dialog whose callback
 * opens CompleteAccount, and the secondary action starts the login launcher. onCreate must run
 * before any secondary action, because the launcher is stored there.
 */
package reservation.reserve

import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import android_base.MainActivityDialogs
import feature.reservations.reserve.R
import scopes.Injectable
import navigation2.Navigator2
import reservation.reserve.ui.ReservationPresenter
import reservation.ui.ReservationActions
import app.webview.login.WebLogin

@Injectable
 class ReservationPresenterBridge (
    private val webLogin: WebLogin,
    private val reservationPresenter: ReservationPresenter,
    private val dialogs: MainActivityDialogs,
    private val screenFlow: Navigator2,
) : LifecycleHook {

    // The presenter follows the screen from its start to its stop, as the main screen's
    // reservation presenter did.
    override fun onStart(context: BaseActivity) {
        reservationPresenter.onStart()
    }
    override fun onStop(context: BaseActivity) {
        reservationPresenter.onStop()
    }
    override fun onCreate(context: BaseActivity) {
        // The launcher is registered once per create, and its callback keeps this activity to
        // resolve the message string.
        loginForReservationLauncher = webLogin.launch { didLogIn -> showLoginRequiredMessage(didLogIn, context) }
        reservationPresenter.view = object : ReservationActions {
            override fun onPrimaryAction() {
                dialogs.showIncompleteAccountDialog {
                    screenFlow.open(Navigator2.Destination.CompleteAccount)
                }
            }
            override fun onSecondaryAction() {
                loginForReservationLauncher.proceed()
            }
        }
    }

    /**
     * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var loginForReservationLauncher: WebLogin.LoginLauncher

    private fun showLoginRequiredMessage(didLogIn: Boolean, context: BaseActivity) {
        // A successful login shows nothing here, and only a false result gets the toast.
        if (!didLogIn) {
            reservationPresenter.showToastMessage(context.getString(R.string.login_required))
        }
    }
}
