package app.config

import concurrency.Completable

/**
 * A deferred action; no work runs until the Completable is subscribed.
 */
interface CompletableAction {
    fun execute(): Completable
}
