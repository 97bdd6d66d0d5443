/*
 * Adapts a RentalStatusProvider into an ActionStatusSource whose observe() returns the provider's
 * status stream directly, with no mapping or caching.
 */
package app.observe

import dagger.Reusable
import app.config.ActionStatusSource
import io.reactivex.rxjava3.core.Observable
import connectivity2.ConnectivityState2
import rental.status.RentalStatusProvider

class ObserverFactory {
    @Reusable
    fun create(statusProvider: RentalStatusProvider): ActionStatusSource = object: ActionStatusSource {
        override fun observe(): Observable<ConnectivityState2> {
            return statusProvider.status
        }
    }
}
