/*
 * Each failure is logged at info level, bumps a shared counter and pushes the summary runnable 500
 * ms further out on the supplied handler; when it finally runs, the runnable reports the count and
 * zeroes it.
 */
package communication.api.authenticated

import android.os.Handler
import androidUtils.LogScope
import app.logging3.Logger2
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects UnknownHostException failures that happen in quick succession and
 * reports them as a single warning once they stop for 500 ms.
 */
class AuthTokenRefresher(backgroundHandler: Handler) {

    private val handler = backgroundHandler
    private val retryCount = AtomicInteger(0)
    private val retryRunnable = Runnable {
        val attemptCount = retryCount.get()
        if (attemptCount == 1) {
            Logger2.warn(LogScope.AUTH, "Failed to refresh token due to UnknownHostException")
        } else {
            Logger2.warn(
                LogScope.AUTH,
                "Failed to refresh token due to UnknownHostException occurring repeatedly ($attemptCount times)"
            )
        }
        // Zeroing here makes the next burst count from 1 again.
        retryCount.set(0)
    }

    fun onUnknownHostFailure(throwable: Throwable) {
        Logger2.info(
            LogScope.AUTH,
            "Failed to refresh auth token (UnknownHostException, ${throwable.message})"
        )
        // Cancelling first keeps only one summary pending: failures at 0, 200 and 400 ms give a
        // single "3 times" warning at 900 ms.
        handler.removeCallbacks(retryRunnable)
        retryCount.incrementAndGet()
        handler.postDelayed(retryRunnable, 500L)
    }
}
