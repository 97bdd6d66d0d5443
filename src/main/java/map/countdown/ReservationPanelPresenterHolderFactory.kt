/*
 * Dagger factory that builds a new ReservationPanelPresenterHolder on every get, resolving the
 * panel's members injector from its provider first; newInstance builds one from an injector
 * already in hand.
 */
package map.countdown

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class ReservationPanelPresenterHolderFactory(private val injector: Provider<MembersInjector<ReservationPanelRoundedCountDown>>) : Factory<ReservationPanelPresenterHolder> {
    override fun get() = newInstance(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<ReservationPanelRoundedCountDown>>) = ReservationPanelPresenterHolderFactory(injector)

        fun newInstance(injector: MembersInjector<ReservationPanelRoundedCountDown>) = ReservationPanelPresenterHolder(injector)
    }
}
