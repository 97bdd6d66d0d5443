/*
 * Dagger factory for BalancePresenter. Its get() resolves a CreditsOverviewViewModel and a
 * Scheduler from their providers and passes both to a new presenter.
 */
package credits.overview.inject

import io.reactivex.rxjava3.core.Scheduler
import credits.balance.CreditsOverviewViewModel
import dagger.internal.Factory
import javax.inject.Provider

class BalanceOverviewPresenterFactory(
    private val balanceOverviewInteractor: Provider<CreditsOverviewViewModel>,
    private val scheduler: Provider<Scheduler>
) : Factory<BalancePresenter> {
    /**
     * Both providers are queried on every call, and each call constructs a new presenter.
     */
    override fun get() = createPresenter(
        balanceOverviewInteractor = balanceOverviewInteractor.get(),
        scheduler = scheduler.get()
    )

    companion object {

        @JvmStatic
        fun createFactory(
            balanceOverviewInteractor: Provider<CreditsOverviewViewModel>,
            scheduler: Provider<Scheduler>
        ) = BalanceOverviewPresenterFactory(balanceOverviewInteractor, scheduler)

        // Calls the constructor directly with dependencies that are already resolved.
        fun createPresenter(
            balanceOverviewInteractor: CreditsOverviewViewModel,
            scheduler: Scheduler
        ) = BalancePresenter(balanceOverviewInteractor, scheduler)
    }
}
