/*
 * Starts coroutines through their continuation interceptor in cancellable mode, with three entry
 * points: an existing Unit continuation, a suspend lambda, and a suspend lambda with a receiver.
 * Each entry point wraps its start in runSafely. Any exception thrown while starting is reported
 * as a failure to a completion continuation and is then rethrown to the caller.
 */
@file:JvmName("CoroutineStarter")
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The completion is resumed with the failure before the rethrow, so it learns of the error and the
 * caller still sees the same exception.
 */
private fun handleFatalException(completion: Continuation<*>, exception: Throwable) {
    completion.resumeWith(Result.failure(exception))
    throw exception
}

/**
 * fatalCompletion only hears about exceptions thrown during the start itself; a normal start
 * resumes this continuation with Unit.
 */
public fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    runSafely(fatalCompletion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        handleFatalException(completion, e)
    }
}

public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runSafely(completion) {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

public fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        // onCancellation is handed to resumeCancellableWith together with the Unit result; the
        // other two starters pass no such handler.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    }
