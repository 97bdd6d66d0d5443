/*
 * Declares a single await() returning a Completable that callers can wait on.
 */
package app.privilor

interface ReadyAwaiter {
    fun await(): io.reactivex.rxjava3.core.Completable
}
