package map.messaging.fullscreen

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import map.messaging.fullscreen.domain.FullScreenAction
import map.messaging.fullscreen.domain.FullScreenMessageInteractor
import scopes.Injectable

/**
 * The action stream is taken from the interactor once, at construction, and handed to the base
 * presenter.
 */
@Injectable
class FullScreenMessagePresenter(
    private val interactor: FullScreenMessageInteractor,
    scheduler: Scheduler
) : SimpleStartStopPresenter<FullScreenAction>(
    interactor.observeState,
    scheduler
) {
    /**
     * A closed in-app message is cleared from the interactor's store; a tap on the button is the
     * interactor's user click, which shows the first message full screen again.
     */
    fun startInteractor() {
        interactor.clearInAppMessages()
    }

    fun stopInteractor() {
        interactor.dismiss()
    }
}
