/*
 * Gives a ReservationBubble its extend-reservation action and main-thread presenter by setting
 * both fields from providers. Dagger calls injectMembers on an instance that already exists. The
 * static helpers let each field be set on its own, and create builds the injector from the two
 * providers.
 */
package map.panel.ui.vehicle.reserved.bubbles

import app.map.state.PanelAction
import dagger.MembersInjector
import presenter2.MainThreadPresenter
import javax.inject.Provider

class ReservationBubbleInjector(
    private val extendReservation: Provider<PanelAction>,
    private val presenter: Provider<MainThreadPresenter>,
) : MembersInjector<ReservationBubble> {
    /**
     * Each call asks both providers for a fresh value, so whether bubbles share instances depends
     * on how the providers are scoped.
     */
    override fun injectMembers(instance: ReservationBubble) {
        injectExtendReservation(instance, extendReservation.get())
        injectPresenter(instance, presenter.get())
    }

    companion object {
        @JvmStatic
        fun create(
            extendReservation: Provider<PanelAction>,
            presenter: Provider<MainThreadPresenter>,
        ): MembersInjector<ReservationBubble> {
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
            // This is a plain field assignment, so the bubble must declare the property as mutable
            // and visible from this package.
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
