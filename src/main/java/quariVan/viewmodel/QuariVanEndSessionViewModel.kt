package quarivan.viewmodel

import app.session.SessionState
import concurrency.Scheduler
import quariVan.domain.interactors.QuariVanEndSessionInteractor
import framework.compose.ComposeViewModel

/**
 * The screen observes the interactor's state stream on the given scheduler; every action below
 * only forwards to the interactor.
 */
class QuariVanEndSessionViewModel (
    private val interactor: QuariVanEndSessionInteractor,
    mainThreadScheduler: Scheduler
) : ComposeViewModel<SessionState>(interactor.stateObservable, mainThreadScheduler) {

    fun dismiss() {
        interactor.dismissEndSession()
    }
    fun confirmEndSession() {
        interactor.trackScreenShown()
    }

    /**
     * Hands a state from the UI back to the interactor, which owns the observed stream.
     */
    fun updateState(state: app.session.SessionState) {
        interactor.updateState(state)
    }

    fun endSession() {
        interactor.confirmEndSession()
    }
}
