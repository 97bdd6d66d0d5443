/*
 * Builds a ReservationPresenterBridge from four Providers, in the generated Dagger factory style.
 * get() asks each provider for a value and passes the values through
 * newReservationPresenterBridge. create only wraps the providers into a factory.
 */
package reservation.reserve

import android_base.MainActivityDialogs
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider
import reservation.reserve.ui.ReservationPresenter
import app.webview.login.WebLogin

class ReservationPresenterBridgeFactory(
    private val webLogin: Provider<WebLogin>,
    private val reservationPresenter: Provider<ReservationPresenter>,
    private val dialogs: Provider<MainActivityDialogs>,
    private val screenFlow: Provider<Navigator2>,
) : Factory<ReservationPresenterBridge> {

    /**
     * Every call to get() calls get() on all four providers, so whether instances are shared
     * depends on how each provider is scoped.
     */
    override fun get(): ReservationPresenterBridge =
        newReservationPresenterBridge(
            webLogin = webLogin.get(),
            reservationPresenter = reservationPresenter.get(),
            dialogs = dialogs.get(),
            screenFlow = screenFlow.get()
        )

    companion object {
        // JvmStatic lets Java callers use ReservationPresenterBridgeFactory.create without going
        // through Companion.
        @JvmStatic
        fun create(
            webLogin: Provider<WebLogin>,
            reservationPresenter: Provider<ReservationPresenter>,
            dialogs: Provider<MainActivityDialogs>,
            screenFlow: Provider<Navigator2>
        ) = ReservationPresenterBridgeFactory(
            webLogin,
            reservationPresenter,
            dialogs,
            screenFlow
        )

        // Takes ready instances rather than providers, for callers that already hold the
        // dependencies.
        fun newReservationPresenterBridge(
            webLogin: WebLogin,
            reservationPresenter: ReservationPresenter,
            dialogs: MainActivityDialogs,
            screenFlow: Navigator2,
        ) = ReservationPresenterBridge(
            webLogin,
            reservationPresenter,
            dialogs,
            screenFlow
        )
    }
}
