package app.config

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * This interface provider central interface to add tags to logs of exceptions on Rx API calls
 *
 */
interface ApiCallLogger {

    /**
     * Each method wraps the given Rx source and returns the wrapped one, so callers must subscribe
     * to the result.
     */
    fun logCompletableHint(
        completable: Completable,
        logHint: String
    ): Completable

    /**
     * Tags errors from this Single's call with the given tag in the logs.
     */
    fun <T> logSingleTag(
        single: Single<T>,
        tag: String
    ): Single<T>

    /**
     * Creates logging version for the service
     *
     * @return logging version of the service interface T
     */
    fun <T> createApi(api: Class<T>): T

    /**
     * Creates logging version for the service
     *
     * @return logging version of the service interface T
     */
    fun <T> createApiLogged(api: Class<T>): T

    /**
     * Hint, Tagged and OnError variants take the same inputs and differ only in how the label is
     * used when logging.
     */
    fun logCompletableTagged(
        completable: Completable,
        tag: String
    ): Completable

    /**
     * Going by its name, this variant logs only when the Completable fails.
     */
    fun logCompletableOnError(
        completable: Completable,
        tag: String
    ): Completable

    /**
     * Despite its name, this method wraps a Maybe and not an Observable.
     */
    fun <T> logObservableHint(
        maybe: Maybe<T>,
        logHint: String
    ): Maybe<T>

    /**
     * Going by its name, this variant logs only when the Single fails.
     */
    fun <T> logSingleOnError(
        single: Single<T>,
        tag: String
    ): Single<T>

    fun <T> logSingleHint(
        single: Single<T>,
        logHint: String
    ): Single<T>

}
