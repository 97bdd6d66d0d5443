package cow.connection

import cow.config.incoming.ConnectionFailedReason

import io.reactivex.rxjava3.core.Flowable

/**
 * Read-only view of the connection event streams that ConnectionCallback publishes.
 */
interface ConnectionResponses {
    fun connectionEvents(): Flowable<Unit>
    fun anonymousConnectionEvents(): Flowable<Unit>

    /** Fired in response to auth errors, expired tokens, etc. */
    fun connectionFailures(): Flowable<ConnectionFailedReason>


    fun updateNecessaryEvents(): Flowable<Unit>
    fun disconnections(): Flowable<Unit>
}
