package reservation.reserve

import android_base.MainActivityDialogs
import dagger.internal.Factory as Factory2
import navigation2.Navigator2
import javax.inject.Provider as Provider3
import reservation.reserve.ui.ReservationPresenter
import app.webview.login.WebLogin

class ReservationPresenterBridgeFactory(
    private val webLogin: Provider3<WebLogin>,
    private val reservationPresenter: Provider3<ReservationPresenter>,
    private val dialogs: Provider3<MainActivityDialogs>,
    private val screenFlow: Provider3<Navigator2>,
) : Factory2<ReservationPresenterBridge> {

    /**
     * Each call pulls fresh values from every provider and builds a new bridge, so nothing is
     * cached across calls.
     */
    override fun get(): ReservationPresenterBridge =
        newReservationPresenterBridge(
            webLogin = webLogin.get(),
            reservationPresenter = reservationPresenter.get(),
            dialogs = dialogs.get(),
            screenFlow = screenFlow.get()
        )

    companion object {
        // A static entry point so Java callers can build the factory without the companion.
        @JvmStatic
        fun create(
            webLogin: Provider3<WebLogin>,
            reservationPresenter: Provider3<ReservationPresenter>,
            dialogs: Provider3<MainActivityDialogs>,
            screenFlow: Provider3<Navigator2>
        ) = ReservationPresenterBridgeFactory(
            webLogin,
            reservationPresenter,
            dialogs,
            screenFlow
        )

        // Shared constructor path used by get(). It takes resolved instances rather than
        // providers.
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
