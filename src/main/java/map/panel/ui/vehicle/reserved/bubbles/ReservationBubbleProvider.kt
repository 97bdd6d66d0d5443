/*
 * Wraps the ReservationBubble members injector in the shared fragment injector wrapper type.
 */
package map.panel.ui.vehicle.reserved.bubbles

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class ReservationBubbleProvider(injector: MembersInjector<ReservationBubble>) : FragmentInjectorWrapper(injector)
