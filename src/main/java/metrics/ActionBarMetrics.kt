package metrics

import android.util.TypedValue
import android.view.View

/**
 * The action bar's height in pixels, as the view's theme gives it (`actionBarSize`); 0 without one.
 */
object ActionBarMetrics {
    fun getActionBarHeight(view: View): Int {
        val value = TypedValue()
        if (!view.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, view.resources.displayMetrics)
    }
}
