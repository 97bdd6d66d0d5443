/*
 * Models what the rental station bottom sheet can show. It can be an alert with texts, an icon and
 * an optional click handler, an action (an error, an idle button or a loading state), or
 * dismissed.
 */
package map.panel.ui.altaVan.ui

import androidx.annotation.StringRes

sealed interface BottomSheetState {
    data class Alert(
        @StringRes val mainText: Int,
        @StringRes val subText: Int,
        val icon: AlertType,
        val onAlertClick: (() -> Unit)? = null
    ) : BottomSheetState

    sealed interface ActionState : BottomSheetState {
        data class Error(
            @StringRes val errorText: Int,
            val onErrorButtonClick: () -> Unit
        ) : ActionState

        data class Idle(
            @StringRes val text: Int,
            val onButtonClick: () -> Unit
        ) : ActionState

        object LoadingState : ActionState
    }

    object DismissedState : BottomSheetState
}
