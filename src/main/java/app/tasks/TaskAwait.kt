package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the [Task], non-blocking.
 *
 * This suspending function is cancellable: if the [Job] of the current coroutine is cancelled while this
 * suspending function is waiting, this function immediately resumes with [CancellationException]
 *
 */
suspend fun <T> Task<T>.await(): T {
    // An already finished task is resolved synchronously without registering a listener.
    if (isComplete) {
        val e = exception
        // A failure takes precedence over cancellation when both are reported.
        return if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            result
        }
    }

    return suspendCancellableCoroutine { continuation ->
        val executor = DirectExecutor
        // The listener runs on whatever thread completes the task.
        addOnCompleteListener(executor) { task ->
            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    // A cancelled task cancels the awaiting coroutine rather than resuming it with
                    // a value.
                    continuation.cancel()
                } else {
                    continuation.resume(task.result)
                }
            } else {
                continuation.resumeWithException(e)
            }
        }
    }
}
