package commonutils.extension

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/**
 * Runs the action on a back press instead of the default, which would finish the screen.
 */
fun ComponentActivity.handleBackPress(action: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { action() }
}

/**
 * Runs the action on a back press, then goes back as usual (the screen finishes).
 */
fun ComponentActivity.onBackPressedCompat(action: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) {
        action()
        isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
