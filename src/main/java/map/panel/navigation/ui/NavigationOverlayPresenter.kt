/*
 * Presenter that hands the state provider's NavigationOverlayViewState stream, together with the
 * main scheduler, to the shared start/stop presenter base.
 */
package map.panel.navigation.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import app.navigation.overlay.NavigationOverlayStateProvider
import app.navigation.overlay.NavigationOverlayViewState

@Injectable
class NavigationOverlayPresenter(
    interactor: NavigationOverlayStateProvider,
    private val mainScheduler: Scheduler
) : SimpleStartStopPresenter<NavigationOverlayViewState>(
    stateObservable = interactor.state,
    scheduler = mainScheduler
)
