/*
 * Builds AccountPresenter instances by resolving the interactor and scheduler providers on each
 * get, so every call produces a new presenter.
 */
package map.panel.ui.account

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class AccountPresenterProvider(
    private val interactor: Provider<AccountInteractor>,
    private val scheduler: Provider<Scheduler>,
) : Factory<AccountPresenter> {

    override fun get(): AccountPresenter = newInstance(
        interactor.get(),
        scheduler.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<AccountInteractor>,
            scheduler: Provider<Scheduler>,
        ): AccountPresenterProvider = AccountPresenterProvider(interactor, scheduler)

        // Arguments follow AccountPresenter's constructor order, with the interactor first and the
        // scheduler second.
        fun newInstance(
            interactor: AccountInteractor,
            scheduler: Scheduler,
        ): AccountPresenter = AccountPresenter(interactor, scheduler)
    }
}
