/*
 * Exposes a single Completable property that callers can subscribe to.
 */
package ui.contracts

import io.reactivex.rxjava3.core.Completable

interface CompletableProvider { val completable: Completable }
