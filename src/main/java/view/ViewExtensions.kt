package view

import android.view.View

/**
 * Ignores clicks that come within [intervalDuration] milliseconds of the last handled click.
 */
fun View.setThrottledOnClickListener(intervalDuration: Long = 500L, throttledOnClick: () -> Unit) {
    // Replaces any listener already set; the throttle state lives in this new listener only.
    setOnClickListener(ThrottledClickListener(throttledOnClick, intervalDuration))
}
