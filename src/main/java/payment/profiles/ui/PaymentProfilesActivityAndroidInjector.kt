package payment.profiles.ui

import app.inject.MembersInjector
import app.injection2.InjectorWrapper

class PaymentProfilesActivityAndroidInjector(
    injector: MembersInjector<PaymentProfilesActivity>
) : InjectorWrapper(injector)
