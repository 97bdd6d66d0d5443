/*
 * Holds two shared composable lambdas taking a view-model provider, a window, an enabled flag and
 * a finish callback; the first renders QuariVanPage with all four, the second renders
 * endSessionDialog and ignores the window.
 */
package flow

import android.view.Window
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.P_2
import quariVan.ui.QuariVanPage
import quariVan.ui.endSessionDialog

internal object `ComposableSingletons$AppScreenFlowKt` {
    /**
     * As a field of an object, this lambda is built once and reused by every caller.
     */
    val lambda_1: (P_2, Window, Boolean, () -> Unit, Composer, Int) -> Unit = composableLambdaInstance(1866870211, false) { viewModelProvider: P_2, window: Window, enabled: Boolean, finishAction: () -> Unit, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            // Trace events are emitted only while tracing is active, tagged with this lambda's
            // fixed key.
            traceEventStart(1866870211, changed, -1, "flow.ComposableSingletons\$AppScreenFlowKt.lambda-1.<anonymous> (AppScreenFlow.kt:93)")
        }
        // Arguments are reordered for the callee, with null for its fifth parameter, and the
        // changed bits are shifted to follow that order.
        QuariVanPage(viewModelProvider, finishAction, window, enabled, null, composer, ((changed shr 6) and 112) or 520 or ((changed shl 3) and 7168), 16)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (P_2, Window, Boolean, () -> Unit, Composer, Int) -> Unit

    val lambda_2: (P_2, Window, Boolean, () -> Unit, Composer, Int) -> Unit = composableLambdaInstance(-1912576636, false) { viewModelProvider: P_2, _: Window, enabled: Boolean, finishAction: () -> Unit, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(-1912576636, changed, -1, "flow.ComposableSingletons\$AppScreenFlowKt.lambda-2.<anonymous> (AppScreenFlow.kt:101)")
        }
        endSessionDialog(viewModelProvider, enabled, finishAction, composer, ((changed shr 3) and 112) or 8 or ((changed shr 3) and 896), 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (P_2, Window, Boolean, () -> Unit, Composer, Int) -> Unit
}
