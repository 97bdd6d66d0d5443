/*
 * Wraps the Dagger members injector for PaymentSummaryView as a fragment injector.
 */
package payment.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PaymentSummaryViewInjector(injector: MembersInjector<PaymentSummaryView>) : FragmentInjectorWrapper(injector)
