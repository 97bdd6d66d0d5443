package map.panel.ui.account

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() builds a new presenter and resolves a new interactor from its provider.
 */
class AccountPresenterProvider(
    private val interactor: Provider3<AccountInteractor>,
    private val scheduler: Provider3<Scheduler>,
) : Factory2<AccountPresenter> {

    override fun get(): AccountPresenter = newInstance(
        interactor.get(),
        scheduler.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider3<AccountInteractor>,
            scheduler: Provider3<Scheduler>,
        ): AccountPresenterProvider = AccountPresenterProvider(interactor, scheduler)

        // Builds the presenter from instances that are already resolved.
        fun newInstance(
            interactor: AccountInteractor,
            scheduler: Scheduler,
        ): AccountPresenter = AccountPresenter(interactor, scheduler)
    }
}
