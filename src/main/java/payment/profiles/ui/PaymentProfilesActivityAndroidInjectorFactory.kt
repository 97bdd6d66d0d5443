/*
 * Builds PaymentProfilesActivityAndroidInjector instances for the dependency graph. get takes a
 * new members injector from the provider on every call and wraps it, while create builds the
 * factory and newInstance wraps an injector that is already resolved.
 */
package payment.profiles.ui

import dagger.MembersInjector
import javax.inject.Provider

class PaymentProfilesActivityAndroidInjectorFactory(
    private val injectorProvider: Provider<MembersInjector<PaymentProfilesActivity>>
) : dagger.internal.Factory<PaymentProfilesActivityAndroidInjector> {

    override fun get(): PaymentProfilesActivityAndroidInjector {
        return Factory.newInstance(injectorProvider.get())
    }

    companion object Factory {
        @JvmStatic
        fun create(injectorProvider: Provider<MembersInjector<PaymentProfilesActivity>>): PaymentProfilesActivityAndroidInjectorFactory {
            return PaymentProfilesActivityAndroidInjectorFactory(injectorProvider)
        }

        fun newInstance(injector: MembersInjector<PaymentProfilesActivity>): PaymentProfilesActivityAndroidInjector {
            return PaymentProfilesActivityAndroidInjector(injector)
        }
    }
}
