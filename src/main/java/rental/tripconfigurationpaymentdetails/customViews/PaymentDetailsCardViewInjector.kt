/*
 * Wraps the Dagger MembersInjector for PaymentDetailsCardView in a FragmentInjectorWrapper.
 */
package rental.tripconfigurationpaymentdetails.customViews

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PaymentDetailsCardViewInjector(injector: MembersInjector<PaymentDetailsCardView>) : FragmentInjectorWrapper(injector)
