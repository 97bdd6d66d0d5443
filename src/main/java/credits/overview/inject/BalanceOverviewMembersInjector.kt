/*
 * Injects a BalancePresenter into a BalanceOverviewView. injectMembers takes a presenter from the
 * provider and assigns it to the view's presenter property through injectPresenter.
 */
package credits.overview.inject

import dagger.MembersInjector
import credits.overview.ui.BalanceOverviewView
import javax.inject.Provider

class BalanceOverviewMembersInjector(
    private val presenter: Provider<BalancePresenter>
) : MembersInjector<BalanceOverviewView> {
    /**
     * Each call asks the provider again; whether the presenter is new depends on that provider.
     */
    override fun injectMembers(instance: BalanceOverviewView) = injectPresenter(
        instance = instance,
        presenter = presenter.get()
    )

    companion object {

        @JvmStatic
        fun createInjector(
            presenter: Provider<BalancePresenter>
        ): MembersInjector<BalanceOverviewView> = BalanceOverviewMembersInjector(presenter)

        // Lets callers that already hold a presenter assign it without any provider.
        fun injectPresenter(
            instance: BalanceOverviewView,
            presenter: BalancePresenter
        ) {
            instance.presenter = presenter
        }
    }
}
