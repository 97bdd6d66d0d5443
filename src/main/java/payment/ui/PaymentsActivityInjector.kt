package payment.ui

import app.injection2.InjectorWrapper

/**
 * Activity-level counterpart of the fragment injector wrapper for PaymentsActivity.
 */
class PaymentsActivityInjector(injector: g7.b_2<PaymentsActivity>) : InjectorWrapper<PaymentsActivity>(injector)
