package rental.tripconfigurationpaymentdetails.customViews

import app.injection2.FragmentInjectorWrapper

/**
 * Only wraps the member injector so the footer item can be injected through
 * FragmentInjectorWrapper.
 */
class PaymentDetailsFooterItemView(injector: g7.b_2<PaymentDetailsFooterItem>) : FragmentInjectorWrapper<PaymentDetailsFooterItem>(injector)
