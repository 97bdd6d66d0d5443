/*
 * Sets the presenter field of a ReservationPanelRoundedCountDown; injectMembers fetches a
 * RoundedCountDownPresenter from the provider on each call and hands it to injectPresenter.
 */
package map.countdown

import dagger.MembersInjector
import javax.inject.Provider

class ReservationPanelMembersInjector(private val presenter: Provider<RoundedCountDownPresenter>) : MembersInjector<ReservationPanelRoundedCountDown> {
    override fun injectMembers(instance: ReservationPanelRoundedCountDown) = injectPresenter(instance, presenter.get())

    companion object {
        @JvmStatic
        fun create(presenter: Provider<RoundedCountDownPresenter>): MembersInjector<ReservationPanelRoundedCountDown> = ReservationPanelMembersInjector(presenter)

        // Can be called directly to assign a presenter already in hand, without going through a
        // provider.
        fun injectPresenter(instance: ReservationPanelRoundedCountDown, presenter: RoundedCountDownPresenter) {
            instance.presenter = presenter
        }
    }
}
