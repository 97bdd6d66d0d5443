package commonutils.extension

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * Runs the action on a back press instead of the default, which would finish the screen.
 */
fun ComponentActivity.handleBackPress(action: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { action() }
}
