package payment.profiles.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class PaymentProfilesActivityAndroidInjectorFactory(
    private val injectorProvider: Provider3<MembersInjector<PaymentProfilesActivity>>
) : Factory2<PaymentProfilesActivityAndroidInjector> {

    override fun get(): PaymentProfilesActivityAndroidInjector {
        return Factory.newInstance(injectorProvider.get())
    }

    companion object Factory {
        @JvmStatic
        fun create(injectorProvider: Provider3<MembersInjector<PaymentProfilesActivity>>): PaymentProfilesActivityAndroidInjectorFactory {
            return PaymentProfilesActivityAndroidInjectorFactory(injectorProvider)
        }

        fun newInstance(injector: MembersInjector<PaymentProfilesActivity>): PaymentProfilesActivityAndroidInjector {
            return PaymentProfilesActivityAndroidInjector(injector)
        }
    }
}
