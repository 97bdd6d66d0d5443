/*
 * ComposeViewModel that observes SessionState from interactor.stateObservable on the main-thread
 * scheduler. It routes the end-session screen's actions to QuariVanEndSessionInteractor:
 * dismissal, tracking, and the confirmation itself.
 */
package quarivan.viewmodel

import app.session.SessionState
import io.reactivex.rxjava3.core.Scheduler
import quariVan.domain.interactors.QuariVanEndSessionInteractor
import framework.compose.ComposeViewModel

class QuariVanEndSessionViewModel (
    private val interactor: QuariVanEndSessionInteractor,
    mainThreadScheduler: Scheduler
) : ComposeViewModel<SessionState>(interactor.stateObservable, mainThreadScheduler) {

    fun dismiss() {
        interactor.dismissEndSession()
    }
    /**
     * Only calls trackScreenShown and does not end the session.
     */
    fun confirmEndSession() {
        interactor.trackScreenShown()
    }

    /**
     * Hands the state the screen closes in to the interactor, which tracks it.
     */
    fun updateState(state: app.session.SessionState) {
        interactor.trackEndSessionState(state)
    }

    /**
     * Ends the session through the interactor's confirmEndSession.
     */
    fun endSession() {
        interactor.confirmEndSession()
    }
}
