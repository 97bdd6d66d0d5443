package com.prironia.communication.net

import sysalio.velbetia.sdk.core.Completable
import sysalio.velbetia.sdk.core.Observable
import sysalio.velbetia.sdk.core.Single
import sysalio.velbetia.sdk.retry.AuthenticationRetry
import sysalio.velbetia.sdk.retry.RetryExtensions
import sysalio.velbetia.sdk.rxutils.CompletableExtensions
import com.prironia.communication.api.authenticated.AuthenticatedPreconditionsManager

class AuthenticatedCallWrapper(private val authenticatedPreconditionsManager: AuthenticatedPreconditionsManager) {

    /**
     * The default tag is computed at the call site, so it names the class that called
     * wrapCompletable.
     */
    fun wrapCompletable(completable: Completable,
                        autoRetry: Boolean = true,
                        tag: String = callerSimpleName()
    ): Completable = wrap(completable.toObservable<Unit>(), autoRetry, tag).ignoreElements()

    /**
     * Wraps [observable] so it is retried when no valid token is available.
     * With [autoRetry] set, the result is additionally passed through the tagged auto retry.
     */
    fun <T> wrap(observable: Observable<T>, autoRetry: Boolean, tag: String)
            : Observable<T> {
        // Deferring the retry chain means awaitPreconditions() and the retry handler are rebuilt
        // for each subscription, so every subscriber waits for its own preconditions.
        val wrappedObservable = CompletableExtensions.andThenDefer(Completable.d()) {
            observable.retryWhen(AuthenticationRetry.authTokenRetry.retryWhenNoValidToken(
                    authenticatedPreconditionsManager.awaitPreconditions()
            ))
        }
        // With autoRetry false the caller gets only the token retry and must handle other errors
        // itself.
        return if (autoRetry) RetryExtensions.autoRetry(wrappedObservable, tag) else wrappedObservable
    }

    /**
     * Single errors travel through the same observable chain; firstOrError fails if the wrapped
     * source completes without emitting.
     */
    fun <T> wrapSingle(single: Single<T>,
                       autoRetry: Boolean = true,
                       tag: String = callerSimpleName()
    ): Single<T> =
            wrap(single.toObservable(), autoRetry, tag).firstOrError()

    // Simple class name of the caller of the public wrap function, used as default tag.
    private fun callerSimpleName() =
            Exception().stackTrace[2].className.split(".").last()

}
