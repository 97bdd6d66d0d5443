package payment.ui

import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the members injector for PaymentSummaryView under the fragment injector type.
 */
class PaymentSummaryViewInjector(injector: g7.b_2<PaymentSummaryView>) : FragmentInjectorWrapper<PaymentSummaryView>(injector)
