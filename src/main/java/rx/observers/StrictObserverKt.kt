package rx.observers

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.PrintWriter
import java.io.StringWriter
import app.logging3.Logger2 as Logger
import rx.ViewActionException
import rx.isInTest

/**
 * Subscribes to this [Completable]. Errors are reported together with the stack trace
 * of the place where the subscription was made: logged if [onlyCrashInDebug] is set,
 * otherwise passed to [ViewActionException]. In tests an error without [onErrorAction]
 * throws [UnexpectedStrictObserverException].
 */
fun Completable.subscribeStrictly(
    onlyCrashInDebug: Boolean = false,
    onErrorAction: ((Throwable) -> Unit)? = null,
    onCompleted: () -> Unit = {}
): Disposable {
    // The stack trace is captured at subscription time, so later reports show where the
    // subscription was made rather than where the event fired.
    val writer = StringWriter()
    StrictObserverViolationException().printStackTrace(PrintWriter(writer))
    val errorMessage = writer.toString()
    return this.subscribe(
        /* onComplete = */
        completeAction(onCompleted, onlyCrashInDebug, true, errorMessage),
        /* onError = */
        errorAction(onlyCrashInDebug, errorMessage, onErrorAction)
    )
}

/**
 * Subscribes to this [Flowable]. Errors, and completion unless [allowCompletion] is set,
 * are reported like in the [Completable] variant.
 */
fun <T : Any> Flowable<T>.subscribeStrictly(
    onlyCrashInDebug: Boolean = false,
    allowCompletion: Boolean = false,
    onErrorAction: ((Throwable) -> Unit)? = null,
    onNext: (T) -> Unit = {}
): Disposable {
    val writer = StringWriter()
    StrictObserverViolationException().printStackTrace(PrintWriter(writer))
    val errorMessage = writer.toString()
    return this.subscribe(
        /* onNext = */
        nextAction(onNext),
        /* onError = */
        errorAction(onlyCrashInDebug, errorMessage, onErrorAction),
        /* onComplete = */
        completeAction({}, onlyCrashInDebug, allowCompletion, errorMessage)
    )
}

/**
 * Subscribes to this [Flowable] like [subscribeStrictly]: errors go to [onError] first; unless
 * [strict], they and an unexpected completion are then only logged.
 */
fun <T : Any> Flowable<T>.whine(
    strict: Boolean = false,
    onError: ((Throwable) -> Unit)? = null,
    onNext: (T) -> Unit = {}
): Disposable = subscribeStrictly(onlyCrashInDebug = !strict, onErrorAction = onError, onNext = onNext)

/**
 * Subscribes to this [Maybe]. Errors are reported like in the [Completable] variant.
 */
fun <T : Any> Maybe<T>.subscribeStrictly(
    onlyCrashInDebug: Boolean = false,
    onErrorAction: ((Throwable) -> Unit)? = null,
    onSuccess: (T) -> Unit = {},
): Disposable {
    val writer = StringWriter()
    StrictObserverViolationException().printStackTrace(PrintWriter(writer))
    val errorMessage = writer.toString()
    return this.subscribe(
        /* onSuccess = */
        nextAction(onSuccess),
        /* onError = */
        errorAction(onlyCrashInDebug, errorMessage, onErrorAction),
    )
}

/**
 * Subscribes to this [Observable]. Errors, and completion unless [allowCompletion] is set,
 * are reported like in the [Completable] variant.
 */
fun <T> Observable<T>.subscribeStrictly(
    onlyCrashInDebug: Boolean = false,
    allowCompletion: Boolean = false,
    onErrorAction: ((Throwable) -> Unit)? = null,
    onNext: (T) -> Unit = {}
): Disposable {
    val writer = StringWriter()
    StrictObserverViolationException().printStackTrace(PrintWriter(writer))
    val errorMessage = writer.toString()
    return this.subscribe(
        /* onNext = */
        nextAction(onNext),
        /* onError = */
        errorAction(onlyCrashInDebug, errorMessage, onErrorAction),
        /* onComplete = */
        completeAction({}, onlyCrashInDebug, allowCompletion, errorMessage)
    )
}

/**
 * Subscribes to this [Single]. Errors are reported like in the [Completable] variant.
 */
fun <T : Any> Single<T>.subscribeStrictly(
    onlyCrashInDebug: Boolean = false,
    onErrorAction: ((Throwable) -> Unit)? = null,
    onSuccess: (T) -> Unit = {},
): Disposable {
    val writer = StringWriter()
    StrictObserverViolationException().printStackTrace(PrintWriter(writer))
    val errorMessage = writer.toString()
    return this.subscribe(
        /* onSuccess = */
        nextAction(onSuccess),
        /* onError = */
        errorAction(onlyCrashInDebug, errorMessage, onErrorAction),
    )
}

private fun <T> nextAction(onNext: (T) -> Unit) = Consumer<T> {
    onNext(it)
}

private fun completeAction(
    onCompleted: () -> Unit,
    onlyCrashInDebug: Boolean,
    allowCompletion: Boolean,
    errorMessage: String
) = Action {
    // For the Completable variant completion is always allowed; for Flowable and Observable it is
    // allowed only when allowCompletion is set, and then no callback is run.
    if (allowCompletion) {
        onCompleted()
    } else {
        val message = "Completed: $errorMessage"
        when {
            // In tests an unexpected completion always throws, regardless of onlyCrashInDebug.
            isInTest() -> throw UnexpectedStrictObserverException(StrictObserverViolationException())
            onlyCrashInDebug -> Logger.log(
                LogScope.CRASH,
                "Uncaught observer exception suppressed: $message",
            )
            else -> ViewActionException.create(message)
        }
    }
}

private fun errorAction(
    onlyCrashInDebug: Boolean,
    errorMessage: String,
    onErrorAction: ((Throwable) -> Unit)?
) = Consumer<Throwable> {
    // The text after "Error: " is the captured subscription stack trace.
    val message = "Error: $errorMessage)"
    when {
        // In tests an error with no handler throws before any logging; with a handler it falls
        // through.
        isInTest() && onErrorAction == null -> throw UnexpectedStrictObserverException(it)
        // A missing handler outside tests is not an escape: the error is still logged or rethrown
        // below.
        onErrorAction == null -> Unit
        else -> onErrorAction(it)
    }
    // This report runs even after onErrorAction has handled the error, so a handler does not
    // suppress the log or the rethrow.
    if (onlyCrashInDebug) {
        Logger.logError(
            LogScope.CRASH,
            "Uncaught observer exception suppressed: $message",
            it
        )
    } else {
        ViewActionException.create(message, it)
    }
}
