/*
 * Dagger factory that builds an AllInvoicesBillingWebviewActivityInjector, taking the members
 * injector from its Provider on each get call. create only wraps the provider. newInstance builds
 * the wrapper from a members injector that is already resolved, and get applies newInstance to the
 * provider's current value.
 */
package trips.allinvoices.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class AllInvoicesBillingWebviewActivityInjectorFactory(
    private val injector: Provider<MembersInjector<AllInvoicesBillingWebviewActivity>>,
) : Factory<AllInvoicesBillingWebviewActivityInjector> {

    override fun get(): AllInvoicesBillingWebviewActivityInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<AllInvoicesBillingWebviewActivity>>,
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
