package cow.util.measurements

import android.os.SystemClock

/**
 * One duration: [finish] gives the milliseconds since [start] (since creation when never started).
 */
class TimeMeasurement {
    private var startedAt = SystemClock.elapsedRealtime()

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun finish(): Long = SystemClock.elapsedRealtime() - startedAt
}
