/*
 * The view side of the refresh, with two singleton states: idle and loading.
 */
package payment.ui.refresh

import framework.StateView

interface MultiSwipeRefreshView : StateView<MultiSwipeRefreshView.RefreshState> {

    sealed class RefreshState {

        object IdleState : RefreshState()

        object LoadingState : RefreshState()

    }

}
