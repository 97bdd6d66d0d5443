/*
 * Starts coroutines undispatched, so the body runs at once on the calling thread until its first
 * suspension, without going through an interceptor. The two public starters install the completion
 * context's thread-local elements around that first run. They deliver an immediate result or
 * exception straight to the continuation. The two ScopeCoroutine helpers instead hand an immediate
 * value back to their caller, using makeCompletingOnce to learn whether the scope must still wait
 * for children. The IgnoreTimeout variant treats a timeout of the coroutine itself specially.
 */
@file:JvmName("UndispatchedCoroutines")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@Suppress("UNCHECKED_CAST")
public fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // c replaces completion for every later resume, so any debug probe wrapping is honoured.
    val c = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The completion's thread-context elements apply only during the synchronous part, and the
        // finally restores oldValue even when the body throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(c)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension is not propagated to the caller; it is
        // delivered to c as a failure.
        c.resumeWith(Result.failure(e))
        return
    }
    // A suspended body resumes c by itself later, so only a direct return is delivered here; a
    // block returning 5 without suspending resumes c with success(5).
    if (result !== COROUTINE_SUSPENDED) c.resumeWith(Result.success(result as T))
}

/**
 * Same steps as startCoroutineUndispatched, except that the block is invoked with receiver as its
 * receiver.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val c = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, c)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        c.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) c.resumeWith(Result.success(result as T))
}

/**
 * Runs block undispatched with this scope coroutine as its completion. It returns
 * COROUTINE_SUSPENDED, the final value, or throws the cause of an exceptional completion.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val undispatchedResult = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping a synchronous throw lets it go through makeCompletingOnce like a normal result,
        // so the job completes exceptionally.
        CompletedExceptionally(e)
    }
    if (undispatchedResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED // just return COROUTINE_SUSPENDED
    // makeCompletingOnce returns COMPLETING_WAITING_CHILDREN while children are still active;
    // otherwise it returns the job's final state.
    val result = makeCompletingOnce(undispatchedResult)
    return when {
        result === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED // will suspend
        // The thrown cause is the one recorded in the final state, not necessarily the exception
        // the block itself threw.
        result is CompletedExceptionally -> throw result.cause
        else -> result.unboxState() // updated state
    }
}

/**
 * Behaves like startUndispatchedOrReturn, except when the final state is a
 * TimeoutCancellationException raised for this very coroutine.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val undispatchedResult = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (undispatchedResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED // just return COROUTINE_SUSPENDED
    val result = makeCompletingOnce(undispatchedResult)
    return when {
        result === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED // will suspend
        result is CompletedExceptionally -> {
            val cause = result.cause
            // only a timeout of this coroutine itself hands back the undispatched result
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
            // Under its own timeout, a block that itself threw still has its own exception
            // rethrown.
            if (undispatchedResult is CompletedExceptionally) throw undispatchedResult.cause
            // The block's own value wins over the timeout: a block that returns 7 without
            // suspending yields 7 even though this coroutine timed out.
            undispatchedResult
        }
        else -> result.unboxState() // updated state
    }
}
