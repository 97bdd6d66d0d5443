package trips.allinvoices.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class AllInvoicesBillingWebviewActivityInjectorFactory(
    private val injector: Provider3<MembersInjector<AllInvoicesBillingWebviewActivity>>,
) : Factory2<AllInvoicesBillingWebviewActivityInjector> {

    override fun get(): AllInvoicesBillingWebviewActivityInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(
            injector: Provider3<MembersInjector<AllInvoicesBillingWebviewActivity>>,
        ): AllInvoicesBillingWebviewActivityInjectorFactory {
            return AllInvoicesBillingWebviewActivityInjectorFactory(injector)
        }

        fun newInstance(
            injector: MembersInjector<AllInvoicesBillingWebviewActivity>,
        ): AllInvoicesBillingWebviewActivityInjector {
            return AllInvoicesBillingWebviewActivityInjector(injector)
        }
    }
}
