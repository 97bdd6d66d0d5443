/*
 * Adapts a ContactsVisibilityProvider to LoyaltySource. observe reads the provider's visibility
 * property on every call, so no stream is cached here.
 */
package app.observable

import zenreRex.ContactsVisibility
import zenreRex.ContactsVisibilityProvider
import app.config.LoyaltySource
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable

class ObservableModule {

    @Injectable
    fun createObservable(it: ContactsVisibilityProvider): LoyaltySource = object :
        LoyaltySource {
        override fun observe(): Observable<ContactsVisibility> = it.visibility
    }
}
