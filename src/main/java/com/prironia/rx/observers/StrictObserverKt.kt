/*
 * Subscribe helpers for four receiver types that pass values to a caller lambda and treat errors,
 * and for most receivers completions, as violations. Each helper renders the stack trace of a
 * StrictObserverViolationException created at its call site into a string that goes into every
 * report. In tests a violation is thrown as UnexpectedStrictObserverException; otherwise logOnly
 * chooses between a crash-scope log entry and posting through ViewActionException.
 */
package com.prironia.rx.observers

import sysalio.velbetia.sdk.i40.g
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.l40.a
import sysalio.velbetia.sdk.l40.f
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.rx.ViewActionException
import com.prironia.rx.isInTest
import com.prironia.utils.LogScope
import java.io.PrintWriter
import java.io.StringWriter

// Subscribes with handlers that report unexpected errors or completions together with the stack trace of the subscribing call.
fun <T> n<T>.subscribeStrictly(logOnly: Boolean = false, invokeOnCompleted: Boolean = false, onNext: (T) -> Unit): b {
    // Created once per subscription while the helper runs, so every later report from this
    // subscription carries this call site's trace.
    val errorMessage = getStackTraceException().stackTraceString
    // Completion gets an empty lambda, so invokeOnCompleted = true only makes completion silent,
    // while false reports it as a violation.
    return this.k1(
            onNext.nextConsumer(),
            logOnly.errorConsumer(errorMessage),
            completionAction({}, logOnly, invokeOnCompleted, errorMessage)
    )
}

fun <T> g<T>.subscribeStrictly(logOnly: Boolean = false, invokeOnCompleted: Boolean = false, onNext: (T) -> Unit): b {
    val errorMessage = getStackTraceException().stackTraceString
    return this.a0(
            onNext.nextConsumer(),
            logOnly.errorConsumer(errorMessage),
            completionAction({}, logOnly, invokeOnCompleted, errorMessage)
    )
}

fun <T> v<T>.subscribeSingleStrictly(logOnly: Boolean = false, onSuccess: (T) -> Unit): b {
    val errorMessage = getStackTraceException().stackTraceString
    // No completion handler is passed, so only errors count as violations here.
    return this.P(onSuccess.nextConsumer(), logOnly.errorConsumer(errorMessage))
}

fun sysalio.velbetia.sdk.i40.a.subscribeCompletableStrictly(logOnly: Boolean = false, onCompleted: () -> Unit): b {
    val errorMessage = getStackTraceException().stackTraceString
    // invokeOnCompleted is fixed to true, so completion always runs onCompleted and is never
    // reported.
    return this.L(completionAction(onCompleted, logOnly, true, errorMessage), logOnly.errorConsumer(errorMessage))
}

private val StrictObserverViolationException.stackTraceString: String
    get() = StringWriter().let {
        this.printStackTrace(PrintWriter(it))
        it.toString()
    }

private fun <T> ((T) -> Unit).nextConsumer(): f<T> = f { this(it) }

/**
 * The receiver is the logOnly flag; every Throwable goes to handleError together with the captured
 * trace.
 */
private fun Boolean.errorConsumer(errorMessage: String): f<Throwable> =
        f<Throwable> { handleError(this, errorMessage, it) }


private fun handleError(logOnly: Boolean, errorMessage: String, error: Throwable) {
    val message = "Error: $errorMessage)"
    // The test check comes first, so in tests logOnly is ignored and every error is thrown with
    // the original error as its cause.
    if (isInTest()) {
        throw UnexpectedStrictObserverException(error)
    } else {
        if (logOnly) {
            Logger.log(LogScope.CRASH, "Uncaught observer exception suppressed: $message", error)
        } else {
            ViewActionException.postThrowableException(message, error)
        }
    }
}

private fun completionAction(onCompleted: () -> Unit, isLogOnly: Boolean, invokeOnCompleted: Boolean, errorMessage: String): a {
    return a { handleCompletion(invokeOnCompleted, onCompleted, isLogOnly, errorMessage) }
}

private fun handleCompletion(invokeOnCompleted: Boolean, onCompleted: () -> Unit, isLogOnly: Boolean, errorMessage: String) {
    if (invokeOnCompleted) {
        onCompleted()
    } else {
        val message = "Completed: $errorMessage"
        if (isInTest()) {
            // The cause is created here, so its trace is that of the completion callback, not that
            // of the subscriber.
            throw UnexpectedStrictObserverException(StrictObserverViolationException())
        } else {
            if (isLogOnly) {
                // Unlike the error path, no Throwable is logged; the subscriber's trace travels
                // only in the message text.
                Logger.log(LogScope.CRASH, "Uncaught observer exception suppressed: $message")
            } else {
                ViewActionException.postMessageException(message)
            }
        }
    }
}

// Inlined so that the captured stack trace starts at the subscribing function.
private inline fun getStackTraceException() = StrictObserverViolationException()
