/*
 * Declares one method that returns an Observable stream of CowAccount lists.
 */
package app.privilor

import alvarix.model.CowAccount
import io.reactivex.rxjava3.core.Observable

interface CowAccountsObserver {
    fun observe(): Observable<List<CowAccount>>
}
