/*
 * Publishes the account list gated by login state: while logged in, observers get the latest
 * accounts passed to setCowAccounts; on logout, the stored list is reset to empty and an empty
 * list is emitted.
 */
package cow.accounts.data.repository

import com.jakewharton.rxrelay3.BehaviorRelay
import alvarix.model.CowAccount
import io.reactivex.rxjava3.core.Observable
import app.privilor.CowAccountsObserver
import javax.inject.Singleton
import app.webview.login.LoginStateObservable

@Singleton
class CowAccountsRepository(private val loggedIn: LoginStateObservable) : CowAccountsObserver {

    /**
     * Replays its latest value to new subscribers and emits nothing before the first accept.
     */
    private val cowAccounts: BehaviorRelay<List<CowAccount>> = BehaviorRelay.create()

    /**
     * switchMap drops the previous inner stream on each login change. After a logout the relay
     * holds an empty list, so logging back in emits that until accounts are set again.
     */
    override fun observe(): Observable<List<CowAccount>> = loggedIn.observe().switchMap { isLoggedIn: Boolean ->
        if (isLoggedIn) {
            cowAccounts.hide()
        } else {
            cowAccounts.accept(emptyList())
            Observable.just(emptyList())
        }
    }

    fun setCowAccounts(accounts: List<CowAccount>) {
        cowAccounts.accept(accounts)
    }
}
