/*
 * Builds WelroNiaShellPresenter instances for Dagger. The Factory holds Providers for the
 * interactor and the main-thread scheduler, resolves both on each get call, and passes the
 * resolved values to createPresenter.
 */
package welroNia.shell.presentation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import welroNia.shell.domain.WelroNiaShellInteractor
import javax.inject.Provider

public class WelroNiaShellPresenterProvider(
    private val interactor: Provider<WelroNiaShellInteractor>,
    private val mainThreadScheduler: Provider<Scheduler>,
) :
    Factory<WelroNiaShellPresenter> {

    /**
     * Each call builds a new presenter from whatever the two providers return at that moment.
     */
    override fun get(): WelroNiaShellPresenter {
        return PresenterFactory.createPresenter(
            interactor = interactor.get(),
            mainThreadScheduler = mainThreadScheduler.get(),
        )
    }

    public companion object PresenterFactory {

        /**
         * JvmStatic lets Java callers call create on the class itself; create only wraps the
         * providers and resolves nothing yet.
         */
        @JvmStatic
        fun create(
            interactor: Provider<WelroNiaShellInteractor>,
            mainThreadScheduler: Provider<Scheduler>,
        ): WelroNiaShellPresenterProvider {
            return WelroNiaShellPresenterProvider(
                interactor,
                mainThreadScheduler = mainThreadScheduler,
            )
        }

        fun createPresenter(
            interactor: WelroNiaShellInteractor,
            mainThreadScheduler: Scheduler,
        ): WelroNiaShellPresenter {
            return WelroNiaShellPresenter(
                interactor,
                mainThreadScheduler = mainThreadScheduler,
            )
        }
    }

}
