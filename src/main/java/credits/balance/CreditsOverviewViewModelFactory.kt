package credits.balance

import credits.balances.BalancesProvider
import app.config.VehicleSettingsSource
import dagger.internal.Factory as e_2
import app.legalentity.LegalEntityProvider
import javax.inject.Provider as a_2

class CreditsOverviewViewModelFactory(
    private val balancesProvider: a_2<BalancesProvider>,
    private val currentLegalEntityProvider: a_2<LegalEntityProvider>,
    private val userAccountManager: a_2<VehicleSettingsSource>
) : e_2<CreditsOverviewViewModel> {

    /**
     * Each call resolves all three providers again and builds a new view model, so instances are
     * never cached here.
     */
    override fun get(): CreditsOverviewViewModel =
        newViewModel(balancesProvider.get(), currentLegalEntityProvider.get(), userAccountManager.get())

    companion object {

        // The view model is built by passing three separate providers so the dependencies are only
        // resolved when get() is called.
        @JvmStatic
        fun create(
            balancesProvider: a_2<BalancesProvider>,
            currentLegalEntityProvider: a_2<LegalEntityProvider>,
            userAccountManager: a_2<VehicleSettingsSource>
        ): CreditsOverviewViewModelFactory = CreditsOverviewViewModelFactory(
            balancesProvider,
            currentLegalEntityProvider,
            userAccountManager
        )

        // Used by get() after it resolves the providers, and it can also be called directly with
        // dependencies that are already resolved.
        fun newViewModel(
            balancesProvider: BalancesProvider,
            currentLegalEntityProvider: LegalEntityProvider,
            userAccountManager: VehicleSettingsSource
        ): CreditsOverviewViewModel = CreditsOverviewViewModel(
            balancesProvider,
            currentLegalEntityProvider,
            userAccountManager
        )
    }
}
