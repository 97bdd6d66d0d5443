/*
 * Builds NavigationOverlayPresenter instances for Dagger: create stores the two providers, and
 * each get resolves both and passes them to newNavigationOverlayPresenter, which calls the
 * constructor.
 */
package map.panel.navigation.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import app.navigation.overlay.NavigationOverlayStateProvider
import javax.inject.Provider

class NavigationOverlayPresenter_Factory(
    interactor: Provider<NavigationOverlayStateProvider>,
    mainScheduler: Provider<Scheduler>
) : Factory<NavigationOverlayPresenter> {

    private val interactorProvider: Provider<NavigationOverlayStateProvider> =
        interactor

    private val mainSchedulerProvider: Provider<Scheduler> =
        mainScheduler

    /**
     * Returns a new presenter on every call, built from whatever values the providers give at that
     * moment.
     */
    override fun get(): NavigationOverlayPresenter {
        return newNavigationOverlayPresenter(interactorProvider.get(), mainSchedulerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<NavigationOverlayStateProvider>,
            mainScheduler: Provider<Scheduler>
        ): NavigationOverlayPresenter_Factory {
            return NavigationOverlayPresenter_Factory(interactor, mainScheduler)
        }

        /**
         * Construction path for callers that already hold both resolved dependencies.
         */
        fun newNavigationOverlayPresenter(
            interactor: NavigationOverlayStateProvider,
            mainScheduler: Scheduler
        ): NavigationOverlayPresenter {
            return NavigationOverlayPresenter(interactor, mainScheduler)
        }
    }
}
