package payment.profiles.ui

import app.inject.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PaymentProfileSelectorViewAndroidInjector(injector: MembersInjector<PaymentProfileSelectorView>) : FragmentInjectorWrapper(injector)
