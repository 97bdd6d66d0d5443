package rental.tripconfigurationpaymentdetails.customViews

import dagger.MembersInjector as b_2
import app.injection2.FragmentInjectorWrapper

/**
 * Only wraps the member injector so the footer item can be injected through
 * FragmentInjectorWrapper.
 */
class PaymentDetailsFooterItemView(injector: b_2<PaymentDetailsFooterItem>) : FragmentInjectorWrapper(injector)
