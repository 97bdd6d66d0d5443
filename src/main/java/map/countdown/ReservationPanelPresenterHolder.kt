/*
 * Passes the panel's members injector to FragmentInjectorWrapper and adds nothing else.
 */
package map.countdown

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class ReservationPanelPresenterHolder(injector: MembersInjector<ReservationPanelRoundedCountDown>) : FragmentInjectorWrapper(injector)
