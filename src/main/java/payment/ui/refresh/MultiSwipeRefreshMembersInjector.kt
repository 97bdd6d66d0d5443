/*
 * Injects a MultiSwipeRefreshLayout by setting its presenter from a provider, fetched again on
 * each injectMembers call. injectPresenter holds the assignment itself, so it can also be called
 * with a presenter you already have.
 */
package payment.ui.refresh

import dagger.MembersInjector
import javax.inject.Provider

class MultiSwipeRefreshMembersInjector(
    private val presenter: Provider<MultiSwipeRefreshPresenter>
) : MembersInjector<MultiSwipeRefreshLayout> {

    override fun injectMembers(instance: MultiSwipeRefreshLayout) {
        injectPresenter(instance, presenter.get())
    }

    companion object {
        @JvmStatic
        fun create(presenter: Provider<MultiSwipeRefreshPresenter>): MembersInjector<MultiSwipeRefreshLayout> =
            MultiSwipeRefreshMembersInjector(presenter)

        fun injectPresenter(instance: MultiSwipeRefreshLayout, presenter: MultiSwipeRefreshPresenter) {
            instance.presenter = presenter
        }
    }
}
