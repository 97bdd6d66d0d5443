/*
 * Builds a BalanceStateStore from two Providers. get asks each Provider for a dependency on every
 * call and returns a new store each time, while create and newInstance are the static entry
 * points.
 */
package credits.balances

import dagger.internal.Factory
import javax.inject.Provider

class BalanceStateStoreFactory(
    private val balancesProvider: Provider<BalancesProvider>,
    private val howToEarnCreditsProvider: Provider<HowToEarnCreditsProvider>
) : Factory<BalanceStateStore> {
    override fun get(): BalanceStateStore {
        return newInstance(balancesProvider.get(), howToEarnCreditsProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            balancesProvider: Provider<BalancesProvider>,
            howToEarnCreditsProvider: Provider<HowToEarnCreditsProvider>
        ): BalanceStateStoreFactory {
            return BalanceStateStoreFactory(balancesProvider, howToEarnCreditsProvider)
        }

        fun newInstance(
            balancesProvider: BalancesProvider,
            howToEarnCreditsProvider: HowToEarnCreditsProvider
        ): BalanceStateStore {
            // Skips the Providers and takes dependencies that are already built.
            return BalanceStateStore(balancesProvider, howToEarnCreditsProvider)
        }
    }
}
