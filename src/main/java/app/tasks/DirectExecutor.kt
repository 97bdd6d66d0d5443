/*
 * Runs each submitted task immediately on the calling thread, with no queueing.
 */
package app.tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) = r.run()
}
