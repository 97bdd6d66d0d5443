package commonutils.extension

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.systemservices.inputMethodManager

/**
 * Hides the soft keyboard.
 *
 * @receiver The view that triggers the keyboard (e.g., an EditText).
 */
fun View.hideKeyboard() {
    // Without an attached window, windowInsetsController is null and nothing happens.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
        val imm = context.inputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Shows the soft keyboard.
 *
 * @receiver The view that triggers the keyboard (e.g., an EditText).
 */
fun View.showKeyboard() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowInsetsController?.show(WindowInsets.Type.ime())
    } else {
        // toggleSoftInput hides the keyboard if it is already shown, and a missing service means
        // nothing happens.
        @Suppress("DEPRECATION")
        ContextCompat.getSystemService(context, InputMethodManager::class.java)?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0,
        )
    }
}
