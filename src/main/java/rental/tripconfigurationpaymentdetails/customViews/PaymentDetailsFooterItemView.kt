/*
 * Wraps the footer item's members injector in a FragmentInjectorWrapper, passing it unchanged to
 * the superclass.
 */
package rental.tripconfigurationpaymentdetails.customViews

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PaymentDetailsFooterItemView(injector: MembersInjector<PaymentDetailsFooterItem>) : FragmentInjectorWrapper(injector)
