/*
 * Builds PaymentProfileSelectorViewAndroidInjector instances for the dependency graph. Each get
 * call takes a fresh members injector from the provider and wraps it, so the wrapper is never
 * cached here.
 */
package payment.profiles.ui

import dagger.MembersInjector
import javax.inject.Provider

class PaymentProfileSelectorViewAndroidInjectorFactory(
    private val injectorProvider: Provider<MembersInjector<PaymentProfileSelectorView>>,
) : dagger.internal.Factory<PaymentProfileSelectorViewAndroidInjector> {

    override fun get(): PaymentProfileSelectorViewAndroidInjector =
        Factory.newInstance(injectorProvider.get())

    companion object Factory {
        @JvmStatic
        fun create(injectorProvider: Provider<MembersInjector<PaymentProfileSelectorView>>): PaymentProfileSelectorViewAndroidInjectorFactory =
            PaymentProfileSelectorViewAndroidInjectorFactory(injectorProvider)

        // Builds the wrapper directly from an injector that is already resolved, without a
        // provider.
        fun newInstance(injector: MembersInjector<PaymentProfileSelectorView>): PaymentProfileSelectorViewAndroidInjector =
            PaymentProfileSelectorViewAndroidInjector(injector)
    }
}
