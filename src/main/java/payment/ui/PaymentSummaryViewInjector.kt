package payment.ui

import dagger.MembersInjector as b_2
import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the members injector for PaymentSummaryView under the fragment injector type.
 */
class PaymentSummaryViewInjector(injector: b_2<PaymentSummaryView>) : FragmentInjectorWrapper(injector)
