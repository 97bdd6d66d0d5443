package rental.ui

import android.app.Activity
import android_base.MainActivityDialogs
import navigation.Navigator
import app.vehicle.RentalStateReset
import app.webview.login.WebLogin

/**
 * Holds one provider per view dependency; none of them is resolved until get() is called.
 */
class OpenVehicleViewFactory(
    private val webLogin: qa.a_2<WebLogin>,
    private val dialogs: qa.a_2<MainActivityDialogs>,
    private val screenFlow: qa.a_2<Navigator>,
    private val context: qa.a_2<Activity>,
    private val presenter: qa.a_2<OpenVehiclePresenter>,
    private val rentalButtonAnimationInteractor: qa.a_2<RentalStateReset>
) : h7.e_2<OpenVehicleView> {
    /**
     * Every call resolves each provider again and returns a new view; the factory caches nothing
     * itself.
     */
    override fun get(): OpenVehicleView {
        // The animation interactor is wrapped so it is only created on first use
        return newOpenVehicleView(webLogin.get(), dialogs.get(), screenFlow.get(), context.get(), presenter.get(), h7.d_2.b(rentalButtonAnimationInteractor))
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can reach it without the companion instance.
         */
        @JvmStatic
        fun create(webLogin: qa.a_2<WebLogin>, dialogs: qa.a_2<MainActivityDialogs>, screenFlow: qa.a_2<Navigator>, context: qa.a_2<Activity>, presenter: qa.a_2<OpenVehiclePresenter>, rentalButtonAnimationInteractor: qa.a_2<RentalStateReset>): OpenVehicleViewFactory {
            return OpenVehicleViewFactory(webLogin, dialogs, screenFlow, context, presenter, rentalButtonAnimationInteractor)
        }

        /**
         * Takes the animation interactor as a wrapped value rather than a provider, matching the
         * constructor of OpenVehicleView.
         */
        fun newOpenVehicleView(
            webLogin: WebLogin,
            dialogs: MainActivityDialogs,
            screenFlow: Navigator,
            context: Activity,
            presenter: OpenVehiclePresenter,
            rentalButtonAnimationInteractor: g7.a_2<RentalStateReset>
        ): OpenVehicleView {
            // Passes the arguments straight through, in the constructor's order.
            return OpenVehicleView(webLogin, dialogs, screenFlow, context, presenter, rentalButtonAnimationInteractor)
        }
    }
}
