/*
 * Holds two composable lambdas: one shows LoadingContainer inside an animated-visibility scope,
 * and the other keeps a remembered session state, advances it on a timer, and shows it through
 * QuariVanStatusPage on a full-screen themed surface.
 */
package quariVan.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import common.design.compose.theme.AppTheme
import quariVan.provider.data.models.getSession.GetSessionResponseStatus
import kotlinx.coroutines.delay
import model.SupportContact
import app.session.SessionState2
import java.util.concurrent.TimeUnit

object ComposableSingletons {
    /**
     * The AnimatedVisibilityScope receiver means this lambda can be passed only where such a scope
     * is supplied.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingContainer()
    }

    // Shows the status page and switches to the next session state every three seconds.
    val lambda2: @Composable () -> Unit = {
        var currentState by remember {
            // The first state is the timeout error, which falls to the else branch, so the first
            // switch goes to Loading.
            mutableStateOf<SessionState2>(SessionState2.ErrorState.Timeout(SupportContact("DE")))
        }
        LaunchedEffect(currentState) {
            // The effect is keyed on currentState, so each new assignment cancels and relaunches
            // it, which starts another three-second wait.
            delay(TimeUnit.SECONDS.toMillis(3L))
            // The cycle runs Loading, then Success, then SessionError, then back to Loading,
            // because any error state falls to else.
            currentState = when (currentState) {
                is SessionState2.Loading -> SessionState2.Success()
                is SessionState2.Success -> SessionState2.ErrorState.SessionError(
                    SupportContact("DE"),
                    GetSessionResponseStatus.FAILURE
                )
                else -> SessionState2.Loading()
            }
        }
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppTheme.colors.background
        ) {
            QuariVanStatusPage(state = currentState)
        }
    }
}
