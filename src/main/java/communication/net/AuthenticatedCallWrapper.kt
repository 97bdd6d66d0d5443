package communication.net

import communication.api.authenticated.AuthenticatedPreconditionsManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import rx.extensions.andThenObservableLazy

/**
 * Wrapper to be used for WS calls requiring authentication.
 *
 * It wraps any given call in additional logic to tag it, check valid authentication,
 * retry it if the call fails with a 401 error (token expired) and optionally apply a smart retry policy.
 */
@Singleton
class AuthenticatedCallWrapper(
    private val authenticatedPreconditionsManager: AuthenticatedPreconditionsManager
) {

    /**
     * Index 2 skips this method's own frame and the default-argument frame of the public wrapper,
     * so it is meant to land on the class that called the wrapper. Adding or removing a call level
     * shifts which class name ends up in the tag.
     */
    private fun callerClassName(): String {
        val className = Exception().stackTrace[2].className
        return className.split(".").last()
    }

    /**
     * Returns a wrapped completable according to specific policies
     * @param completable the wrapped completable
     * @param tag an optional identifier for the completable, defaults to the caller class name
     * @return the wrapped completable
     */
    fun wrapCompletable(
        completable: Completable,
        withSmartRetry: Boolean = true,
        tag: String = callerClassName()
    ): Completable =
        wrapObservable(completable.toObservable<Unit>(), withSmartRetry, tag).ignoreElements()


    /**
     * Returns a wrapped observable according to specific policies
     * @param observable the wrapped observable
     * @param tag an identifier for the observable
     * @return the wrapped observable
     */
    fun <T : Any> wrapObservable(
        observable: Observable<T>,
        withSmartRetry: Boolean,
        tag: String
    ): Observable<T> {
        // Every call first waits for the authentication preconditions. The "initial:" prefix
        // separates this wait from the "retry:" wait in the tag.
        val wrappedObservable = authenticatedPreconditionsManager.awaitPreconditions("initial:$tag")
            .andThenObservableLazy {
                // The call is only subscribed after the preconditions complete, because it is
                // created inside the lazy block. A 401 error leads to another wait on the
                // preconditions before the call is resubscribed.
                observable
                    .retryWhen(AuthRetryPolicy.retryOn401(authenticatedPreconditionsManager.awaitPreconditions("retry:$tag")))
            }
        // The connectivity-aware flow is applied outside the auth wrapping, so a connectivity
        // retry runs the precondition wait again as well.
        return if (withSmartRetry) wrappedObservable.withConnectivityTagStateFlow(tag) else wrappedObservable
    }


    /**
     * Returns a wrapped single according to specific policies
     * @param single the wrapped single
     * @param tag an optional identifier for the single, defaults to the caller class name
     * @return the wrapped single
     */
    fun <T : Any> wrapSingle(
        single: Single<T>,
        withSmartRetry: Boolean = true,
        tag: String = callerClassName()
    ): Single<T> = wrapObservable(single.toObservable(), withSmartRetry, tag).firstOrError()
}
