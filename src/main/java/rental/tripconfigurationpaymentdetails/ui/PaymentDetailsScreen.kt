/*
 * Wraps a members injector for TalmeRioPaymentDetailsView in a FragmentInjectorWrapper.
 */
package rental.tripconfigurationpaymentdetails.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PaymentDetailsScreen(injector: MembersInjector<TalmeRioPaymentDetailsView>) : FragmentInjectorWrapper(injector)
