/*
 * Arms a per-token timeout. schedule stores a runnable under its token and has the scheduler run
 * it after timeoutMs, which stops that token's work through the launcher. cancel removes the
 * runnable and cancels it with the scheduler. Only access to the map holds the lock.
 */
package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class DelayedTaskTracker @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val pendingRunnables = mutableMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }
        if (runnable != null) {
            scheduler.cancel(runnable)
        }
    }

    fun schedule(token: StartStopToken) {
        // Runs once timeoutMs has elapsed and hands the token back to the launcher
        val runnable = Runnable {
            launcher.stopWorkWithReason(token, 3)
        }
        synchronized(lock) {
            // Scheduling the same token again overwrites its entry, so cancel can reach only the
            // newest runnable.
            pendingRunnables[token] = runnable
        }
        scheduler.scheduleWithDelay(timeoutMs, runnable)
    }
}
