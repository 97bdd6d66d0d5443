/*
 * Injection factory that keeps `Provider`s instead of instances and resolves all three each time
 * `get()` is called. Each call therefore builds a new `CreditsOverviewViewModel`. `create` wraps
 * providers into a factory, and `newViewModel` builds the view model directly from resolved
 * dependencies.
 */
package credits.balance

import credits.balances.BalancesProvider
import app.config.VehicleSettingsSource
import dagger.internal.Factory
import app.legalentity.LegalEntityProvider
import javax.inject.Provider

class CreditsOverviewViewModelFactory(
    private val balancesProvider: Provider<BalancesProvider>,
    private val currentLegalEntityProvider: Provider<LegalEntityProvider>,
    private val userAccountManager: Provider<VehicleSettingsSource>
) : Factory<CreditsOverviewViewModel> {

    /**
     * Whether the three dependencies are shared between view models depends on how each `Provider`
     * scopes them, not on this class.
     */
    override fun get(): CreditsOverviewViewModel =
        newViewModel(balancesProvider.get(), currentLegalEntityProvider.get(), userAccountManager.get())

    companion object {

        // `@JvmStatic` makes `create` callable as a static method from Java, while `newViewModel`
        // is reached only through `Companion`.
        @JvmStatic
        fun create(
            balancesProvider: Provider<BalancesProvider>,
            currentLegalEntityProvider: Provider<LegalEntityProvider>,
            userAccountManager: Provider<VehicleSettingsSource>
        ): CreditsOverviewViewModelFactory = CreditsOverviewViewModelFactory(
            balancesProvider,
            currentLegalEntityProvider,
            userAccountManager
        )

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
