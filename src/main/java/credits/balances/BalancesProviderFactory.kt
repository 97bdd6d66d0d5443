/*
 * Builds BalancesProvider instances. get fetches the payments repository right away but wraps the
 * legal entity set provider in a Lazy, and newInstance accepts a Lazy that is already built.
 */
package credits.balances

import dagger.Lazy
import app.legalentity.LegalEntitySetProvider
import app.payment.PaymentsRepository
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class BalancesProviderFactory(private val billingApiClientProvider: Provider<PaymentsRepository>,
                              private val legalEntitiesProvider: Provider<LegalEntitySetProvider>) : Factory<BalancesProvider> {
    override fun get(): BalancesProvider {
        // DoubleCheck.lazy puts off creating LegalEntitySetProvider until BalancesProvider first
        // calls get(), and then returns that same instance on later calls.
        return newInstance(billingApiClientProvider.get(), DoubleCheck.lazy(legalEntitiesProvider))
    }

    companion object {
        @JvmStatic
        fun create(billingApiClientProvider: Provider<PaymentsRepository>,
                   legalEntitiesProvider: Provider<LegalEntitySetProvider>): BalancesProviderFactory {
            return BalancesProviderFactory(billingApiClientProvider, legalEntitiesProvider)
        }

        fun newInstance(billingApiClient: PaymentsRepository,
                        legalEntitiesProvider: Lazy<LegalEntitySetProvider>): BalancesProvider {
            return BalancesProvider(billingApiClient, legalEntitiesProvider)
        }
    }
}
