package map.messaging.fullscreen

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import map.messaging.fullscreen.domain.FullScreenAction
import map.messaging.fullscreen.domain.FullScreenMessageInteractor
import scope.Injectable

/**
 * The action stream is taken from the interactor once, at construction, and handed to the base
 * presenter.
 */
@Injectable
class FullScreenMessagePresenter(
    private val interactor: FullScreenMessageInteractor,
    scheduler: Scheduler
) : SimpleStartStopPresenter<FullScreenAction>(
    interactor.observeActions(),
    scheduler
) {
    /**
     * Start and stop are forwarded to the interactor so it runs only while the presenter is
     * started.
     */
    override fun startInteractor() {
        interactor.start()
    }

    override fun stopInteractor() {
        interactor.stop()
    }
}
