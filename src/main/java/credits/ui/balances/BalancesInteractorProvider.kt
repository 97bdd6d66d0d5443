/*
 * Factory that builds a BalancesInteractor from injected providers. It holds one Provider per
 * dependency. get() resolves each of them and passes the results to newInstance, so every call
 * yields a fresh interactor.
 */
package credits.ui.balances

import credits.balances.BalancesProvider
import dagger.internal.Factory
import javax.inject.Provider
import app.legalentity.LegalEntityProvider
import app.offers.model.PaymentProfileSource

class BalancesInteractorProvider(
    private val balancesProvider: Provider<BalancesProvider>,
    private val currentLegalEntityProvider: Provider<LegalEntityProvider>,
    private val paymentProfilesProvider: Provider<PaymentProfileSource>,
) : Factory<BalancesInteractor> {

    /**
     * Each call asks every provider again, so the dependencies received depend on how those
     * providers are scoped.
     */
    override fun get(): BalancesInteractor = newInstance(
        balancesProvider.get(),
        currentLegalEntityProvider.get(),
        paymentProfilesProvider.get(),
    )

    companion object {
        // Only wraps the given providers; nothing is resolved until get() is called.
        @JvmStatic
        fun create(
            balancesProvider: Provider<BalancesProvider>,
            currentLegalEntityProvider: Provider<LegalEntityProvider>,
            paymentProfilesProvider: Provider<PaymentProfileSource>,
        ): BalancesInteractorProvider = BalancesInteractorProvider(
            balancesProvider,
            currentLegalEntityProvider,
            paymentProfilesProvider,
        )

        // Builds directly from ready dependencies.
        fun newInstance(
            balancesProvider: BalancesProvider,
            currentLegalEntityProvider: LegalEntityProvider,
            paymentProfilesProvider: PaymentProfileSource,
        ): BalancesInteractor = BalancesInteractor(
            balancesProvider = balancesProvider,
            currentLegalEntityProvider = currentLegalEntityProvider,
            paymentProfilesProvider = paymentProfilesProvider,
        )
    }
}
