/*
 * Wraps an action as execute(), whose outcome is reported by the returned Completable.
 */
package app.config

import io.reactivex.rxjava3.core.Completable

interface CompletableAction {
    fun execute(): Completable
}
