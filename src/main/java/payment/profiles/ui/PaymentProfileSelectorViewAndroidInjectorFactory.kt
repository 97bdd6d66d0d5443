package payment.profiles.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class PaymentProfileSelectorViewAndroidInjectorFactory(
    private val injectorProvider: Provider3<MembersInjector<PaymentProfileSelectorView>>,
) : Factory2<PaymentProfileSelectorViewAndroidInjector> {

    override fun get(): PaymentProfileSelectorViewAndroidInjector =
        Factory.newInstance(injectorProvider.get())

    companion object Factory {
        @JvmStatic
        fun create(injectorProvider: Provider3<MembersInjector<PaymentProfileSelectorView>>): PaymentProfileSelectorViewAndroidInjectorFactory =
            PaymentProfileSelectorViewAndroidInjectorFactory(injectorProvider)

        fun newInstance(injector: MembersInjector<PaymentProfileSelectorView>): PaymentProfileSelectorViewAndroidInjector =
            PaymentProfileSelectorViewAndroidInjector(injector)
    }
}
