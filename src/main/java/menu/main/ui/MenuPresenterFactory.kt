/*
 * Builds MenuPresenter instances from a view-model provider and a scheduler provider. get()
 * resolves both providers and passes them to createPresenter, which only calls the constructor.
 * create merely stores the providers.
 */
package menu.main.ui

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import app.account.summary.MainMenuViewModel

class MenuPresenterFactory(
        private val menuInteractor: Provider<MainMenuViewModel>,
        private val mainThread: Provider<Scheduler>
) : Factory<MenuPresenter> {
    /**
     * Each call builds a new presenter, because no scoping or caching happens in this factory.
     */
    override fun get(): MenuPresenter {
        return createPresenter(
                menuInteractor.get(),
                mainThread.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
                menuInteractor: Provider<MainMenuViewModel>,
                mainThread: Provider<Scheduler>
        ): MenuPresenterFactory {
            return MenuPresenterFactory(
                    menuInteractor,
                    mainThread
            )
        }

        fun createPresenter(
                menuInteractor: MainMenuViewModel,
                mainThread: Scheduler
        ): MenuPresenter {
            return MenuPresenter(
                    menuInteractor,
                    mainThread
            )
        }
    }
}
