/*
 * Ties an activity's lifecycle to the reservation presenter: the presenter is started and stopped
 * with the activity. On creation, it registers a login launcher and a view listener. The listener
 * turns an incomplete-account callback into a dialog whose action opens the incomplete-account
 * screen, and a login request into a start of the registered launcher.
 */
package reservation.glue

import android_base.ActivityContext
import android_base.ContextLifecycleAware
import android_base.MainActivityDialogs
import di.ActivityComponent
import feature.reservation.R
import login.LoginLauncher
import navigation.ScreenFlow
import reservation.ui.ReservationPresenter
import reservation.ui.ReservationPresenterListener

@ActivityComponent
class ReservationPresenterBridge(
    private val webLogin: LoginLauncher,
    private val reservationPresenter: ReservationPresenter,
    private val dialogs: MainActivityDialogs,
    private val screenFlow: ScreenFlow,
) : ContextLifecycleAware {
    /**
     * Assigned in onCreate, so an onLogin callback arriving before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginForReservationLauncher: LoginLauncher.Launcher

    private fun showLoginError(didLogIn: Boolean, context: ActivityContext) {
        // Only a failed or cancelled login shows a toast; success is silent.
        if (!didLogIn) {
            reservationPresenter.showErrorToast(context.getString(R.string.h))
        }
    }

    override fun onStart(context: ActivityContext) {
        reservationPresenter.onStart()
    }

    override fun onDestroy(context: ActivityContext) = super.onDestroy(context)

    override fun onStop(context: ActivityContext) {
        reservationPresenter.onStop()
    }

    override fun onCreate(context: ActivityContext) {
        // The launcher is registered once per create, and its result callback keeps the context
        // passed to onCreate.
        loginForReservationLauncher = webLogin.launch { didLogIn ->
            showLoginError(didLogIn, context)
        }
        reservationPresenter.setView(object : ReservationPresenterListener {
            override fun onIncompleteAccount() {
                dialogs.showIncompleteAccount {
                    screenFlow.show(ScreenFlow.Destination.IncompleteAccount)
                }
            }

            override fun onLogin() {
                loginForReservationLauncher.start()
            }
        })
    }
}
