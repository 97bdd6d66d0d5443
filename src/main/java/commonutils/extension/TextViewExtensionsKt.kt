package commonutils.extension

import android.view.View
import android.widget.TextView

/**
 * Updates the TextView using a string resource.
 *
 * If [stringId] is not null, this function retrieves the corresponding string from resources and calls [setTextOrHide].
 *
 * @param stringId Resource ID of the string to display, or null to hide the TextView.
 */
fun TextView.setTextResourceOrHide(stringId: Int?) {
    // Unlike getStringOrEmpty, an unknown ID throws Resources.NotFoundException here.
    val text: String? = stringId?.let { context.getString(it) }
    setTextOrHide(text)
}

/**
 * Updates the TextView with provided text or hides it if the text is null or empty.
 *
 * @param text The text to display. If null or empty, the TextView is hidden.
 */
fun TextView.setTextOrHide(text: String?) {
    when {
        text.isNullOrEmpty() -> {
            visibility = View.GONE
        }
        else -> {
            visibility = View.VISIBLE
            // Text is set only when the view is shown, so a hidden view keeps its previous text.
            setText(text)
        }
    }
}
