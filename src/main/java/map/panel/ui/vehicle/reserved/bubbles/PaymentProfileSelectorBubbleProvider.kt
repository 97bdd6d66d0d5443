/*
 * Wraps the PaymentProfileSelectorBubble members injector in the shared fragment injector wrapper
 * type.
 */
package map.panel.ui.vehicle.reserved.bubbles

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PaymentProfileSelectorBubbleProvider(injector: MembersInjector<PaymentProfileSelectorBubble>) : FragmentInjectorWrapper(injector)
