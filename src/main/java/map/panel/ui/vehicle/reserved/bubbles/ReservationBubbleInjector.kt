package map.panel.ui.vehicle.reserved.bubbles

import app.map.state.PanelAction
import dagger.MembersInjector as b_2
import presenter2.MainThreadPresenter
import javax.inject.Provider as a_2

/**
 * Fills the two fields of ReservationBubble from providers, fetching a fresh value from each
 * provider on every injection.
 */
class ReservationBubbleInjector(
    private val extendReservation: a_2<PanelAction>,
    private val presenter: a_2<MainThreadPresenter>,
) : b_2<ReservationBubble> {
    override fun injectMembers(instance: ReservationBubble) {
        // Fields are set in a fixed order, extendReservation first, then presenter.
        injectExtendReservation(instance, extendReservation.get())
        injectPresenter(instance, presenter.get())
    }

    companion object {
        /**
         * Static entry point so generated or Java code can build the injector without an instance.
         */
        @JvmStatic
        fun create(
            extendReservation: a_2<PanelAction>,
            presenter: a_2<MainThreadPresenter>,
        ): b_2<ReservationBubble> {
            return ReservationBubbleInjector(
                extendReservation,
                presenter
            )
        }

        @JvmStatic
        fun injectExtendReservation(
            instance: ReservationBubble,
            extendReservation: PanelAction,
        ) {
            instance.extendReservation = extendReservation
        }

        @JvmStatic
        fun injectPresenter(
            instance: ReservationBubble,
            presenter: MainThreadPresenter,
        ) {
            instance.presenter = presenter
        }
    }
}
