package framework.action

/**
 * A set of common functions that View exposes to some Presenter.
 */
interface PresenterView<in S : Any, in A : Any> {
    /**
     * Called on the presenter's scheduler for each emitted state.
     */
    fun updateState(state: S)

    fun executeAction(action: A)
}
