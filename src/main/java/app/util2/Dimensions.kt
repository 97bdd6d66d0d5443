/*
 * Multiplies dp by display density. The Int version truncates, so 3 dp at density 1.5 gives 4.
 */
package app.util2

import android.content.Context

fun Float.dpToPx(context: Context): Float = (this * context.resources.displayMetrics.density)

fun Int.dpToPxInt(context: Context): Int {
    return toFloat().dpToPx(context).toInt()
}
