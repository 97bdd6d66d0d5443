/*
 * Hosts a two-screen charging flow inside BaseContent: a port-selection instructions screen and a
 * status screen. A NavHost starts at "instructions" and moves forward to "status" when charging is
 * started. Each screen gets its view model from the shared ViewModelProvider and reads that view
 * model's observable state. The toolbar state is created once here and rewritten by the status
 * screen whenever that screen recomposes. Analytics events are sent through the status view model
 * before the flow is left through finishAction.
 */
package quariVan.ui

import app.config.AnalyticsTracker.AnalyticsEvent.QuariVanStartError
import app.config.AnalyticsTracker.AnalyticsEvent.QuariVanStartHelp
import app.config.AnalyticsTracker.AnalyticsEvent.QuariVanStartRetry
import app.config.AnalyticsTracker.AnalyticsEvent.QuariVanStartSuccess
import android.view.Window
import android_base.compose.BaseContent
import android_base.compose.ToolbarVisibility
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import common.design.compose.elements.DropDownState
import commonutils.AppRestarter
import feature.digital_charging.R
import app.session.SessionState2 as SessionState
import quarivan.viewmodel.ChargingStatusViewModel
import quarivan.viewmodel.PortSelectionViewModel

@Composable
internal fun QuariVanPage(
    viewModelProvider: ViewModelProvider,
    finishAction: () -> Unit,
    window: Window,
    isDarkThemeAllowed: Boolean,
    modifier: Modifier = Modifier,
) {
    val navigationController = rememberNavController()
    val isSystemDarkTheme = isSystemInDarkTheme()
    val toolbarVisibilityState = remember {
        // The initial toolbar's click leaves the flow; it stays in place until the status screen
        // assigns a new value.
        mutableStateOf<ToolbarVisibility>(ToolbarVisibility.Show(onClick = finishAction))
    }
    // Computed only at first composition, because remember has no keys, so a later system theme
    // change does not update it. With isDarkThemeAllowed true and a dark system the value is true;
    // with it false, the value is false whatever the system theme.
    val darkThemeState = remember { mutableStateOf(isDarkThemeAllowed && isSystemDarkTheme) }

    BaseContent(
        toolBarState = toolbarVisibilityState,
        window = window,
        darkThemeState = darkThemeState
    ) {

        // Forward navigation slides the new screen in from the right and pushes the old one out to
        // the left; popping slides both screens toward the right.
        NavHost(
            navController = navigationController,
            startDestination = "instructions",
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    initialOffset = { it }
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    targetOffset = { it }
                )
            },
        ) {
            composable(
                route = "instructions",
            ) {
                // ViewModelProvider returns the instance already held in its store, so
                // recompositions reuse one view model rather than creating new ones.
                val portSelectionViewModel =
                    viewModelProvider.get(PortSelectionViewModel::class.java)
                val uiState by portSelectionViewModel.getState()

                // Before the view model has state, the screen shows an empty port list, an IDLE
                // dropdown and no error code.
                QuariVanInstructionPage(
                    listOfPorts = uiState?.listOfPorts ?: emptyList(),
                    modifier = modifier,
                    dropDownState = uiState?.dropDownState ?: DropDownState.IDLE,
                    onDropDownExpanded = portSelectionViewModel::setExpanded,
                    onSelectedPortChanged = portSelectionViewModel::selectPort,
                    onStartChargingClicked = {
                        navigationController.navigate("status")
                    },
                    errorCode = uiState?.errorCode
                )

                // Leave the flow when there is no earlier destination to return to
                BackHandler {
                    // Instructions is the start destination, so there is normally no previous
                    // entry and back finishes the flow. The || short-circuits, so popBackStack is
                    // tried only when an earlier entry exists, and a failed pop also finishes.
                    if (navigationController.previousBackStackEntry == null ||
                        !navigationController.popBackStack()
                    ) {
                        finishAction()
                    }
                }
            }

            composable(
                route = "status",
            ) {
                val chargingStatusViewModel = viewModelProvider.get(ChargingStatusViewModel::class.java)
                val state by chargingStatusViewModel.getState()

                // A local copy lets the smart cast to ErrorState work on a delegated property, and
                // lets the click lambda capture this exact state.
                val currentState = state
                // In an error state the toolbar shows the error back icon, logs QuariVanStartError
                // with that state's timestamp and then finishes. Any other state gets a toolbar
                // with an unspecified background and no click action set here.
                toolbarVisibilityState.value = if (currentState is SessionState.ErrorState) {
                    ToolbarVisibility.Show(
                        icon = R.drawable.ic_error_back,
                        onClick = {
                            chargingStatusViewModel.handleEvent(
                                QuariVanStartError(currentState.timeStamp)
                            )
                            finishAction()
                        }
                    )
                } else {
                    ToolbarVisibility.Show(backgroundColor = Color.Unspecified)
                }

                val context = LocalContext.current
                // A null state is shown as Loading(0L), and the event lambdas below fall back to a
                // timestamp of 0L.
                QuariVanStatusPage(
                    state = state ?: SessionState.Loading(0L),
                    retryClicked = {
                        chargingStatusViewModel.handleEvent(
                            QuariVanStartRetry(state?.timeStamp ?: 0L)
                        )
                        chargingStatusViewModel.refresh()
                    },
                    finishClicked = {
                        chargingStatusViewModel.handleEvent(
                            QuariVanStartSuccess(state?.timeStamp ?: 0L)
                        )
                        finishAction()
                    },
                    needHelpClicked = {
                        (state as? SessionState.ErrorState)?.let { errorState ->
                            chargingStatusViewModel.handleEvent(
                                QuariVanStartHelp(errorState.timeStamp)
                            )
                            // Help acts only in an error state; the dialer opens only when the
                            // support contact has a phone number.
                            errorState.supportContact.phone?.let { phoneNumber ->
                                AppRestarter.dialPhone(context = context, phoneNumber = phoneNumber)
                            }
                        }
                    }
                )
                BackHandler {
                    val backState = state
                    // Back acts only in an error state. If the pop succeeds, the user returns to
                    // instructions with no event and no finish. If nothing can be popped, the
                    // error is logged and the flow finishes. In any other state, back is consumed
                    // and does nothing.
                    if (backState is SessionState.ErrorState && !navigationController.popBackStack()) {
                        chargingStatusViewModel.handleEvent(
                            QuariVanStartError(backState.timeStamp)
                        )
                        finishAction()
                    }
                }
            }
        }
    }
}
