/*
 * Builds OpenVehicleView from six providers for the dependency graph. get resolves five of them
 * eagerly and wraps the animation provider in a Dagger lazy.
 */
package rental.ui

import android.app.Activity
import android_base.MainActivityDialogs
import navigation2.Navigator2 as Navigator
import app.vehicle.RentalStateReset
import app.webview.login.WebLogin

class OpenVehicleViewFactory(
    private val webLogin: javax.inject.Provider<WebLogin>,
    private val dialogs: javax.inject.Provider<MainActivityDialogs>,
    private val screenFlow: javax.inject.Provider<Navigator>,
    private val context: javax.inject.Provider<Activity>,
    private val presenter: javax.inject.Provider<OpenVehiclePresenter>,
    private val rentalButtonAnimationInteractor: javax.inject.Provider<RentalStateReset>
) : dagger.internal.Factory<OpenVehicleView> {
    /**
     * DoubleCheck.lazy caches the first value it obtains, so every reset call on one view reaches
     * the same RentalStateReset.
     */
    override fun get(): OpenVehicleView {
        // The animation interactor is wrapped so it is only created on first use
        return newOpenVehicleView(webLogin.get(), dialogs.get(), screenFlow.get(), context.get(), presenter.get(), dagger.internal.DoubleCheck.lazy(rentalButtonAnimationInteractor))
    }

    companion object {
        /**
         * Only stores the providers; nothing is resolved until get is called.
         */
        @JvmStatic
        fun create(webLogin: javax.inject.Provider<WebLogin>, dialogs: javax.inject.Provider<MainActivityDialogs>, screenFlow: javax.inject.Provider<Navigator>, context: javax.inject.Provider<Activity>, presenter: javax.inject.Provider<OpenVehiclePresenter>, rentalButtonAnimationInteractor: javax.inject.Provider<RentalStateReset>): OpenVehicleViewFactory {
            return OpenVehicleViewFactory(webLogin, dialogs, screenFlow, context, presenter, rentalButtonAnimationInteractor)
        }

        /**
         * Takes already-resolved instances, so the caller decides how the Lazy behaves.
         */
        fun newOpenVehicleView(
            webLogin: WebLogin,
            dialogs: MainActivityDialogs,
            screenFlow: Navigator,
            context: Activity,
            presenter: OpenVehiclePresenter,
            rentalButtonAnimationInteractor: dagger.Lazy<RentalStateReset>
        ): OpenVehicleView {
            // Argument order must match the OpenVehicleView constructor, since the dialogs and
            // presenter positions are not interchangeable.
            return OpenVehicleView(webLogin, dialogs, screenFlow, context, presenter, rentalButtonAnimationInteractor)
        }
    }
}
