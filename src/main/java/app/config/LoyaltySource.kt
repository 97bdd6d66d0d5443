/*
 * Streams ContactsVisibility values through observe() as an Observable.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import zenreRex.ContactsVisibility

interface LoyaltySource {
    fun observe(): Observable<ContactsVisibility>
}
