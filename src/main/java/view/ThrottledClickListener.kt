/*
 * Click listener that drops repeat clicks arriving too soon after the last one it ran.
 */
package view

import android.view.View
import androidUtils.LogScope
import app.logging3.Logger2
import java.util.Date

internal class ThrottledClickListener(
        private val throttledOnClick: () -> Unit,
        private val intervalDuration: Long
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // Wall-clock milliseconds, because lastClickTime starts at 0 so the first click always
        // passes.
        val clickTime = Date().time
        // Strictly greater gap needed: with interval 500 and a last run at 1000, a click at 1500
        // is dropped but 1501 runs.
        if (lastClickTime + intervalDuration < clickTime) {
            lastClickTime = clickTime
            throttledOnClick()
        } else {
            // Dropped clicks leave lastClickTime unchanged, so they do not extend the wait.
            Logger2.log(LogScope.LOGIC, "onClick was throttled")
        }
    }
}
