package map.panel.navigation.ui

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable
import app.navigation.overlay.NavigationOverlayStateProvider
import app.navigation.overlay.NavigationOverlayViewState

/**
 * Exposes the state of the interactor passed in, delivered on the given main scheduler through the
 * start/stop base presenter.
 */
@Injectable
class NavigationOverlayPresenter(
    interactor: NavigationOverlayStateProvider,
    private val mainScheduler: Scheduler
) : SimpleStartStopPresenter<NavigationOverlayViewState>(
    state = interactor.state,
    mainScheduler = mainScheduler
)
