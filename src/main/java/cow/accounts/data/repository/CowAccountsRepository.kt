package cow.accounts.data.repository

import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import alvarix.model.CowAccount
import io.reactivex.rxjava3.core.Observable as Observable2
import app.privilor.CowAccountsObserver
import javax.inject.Singleton as Provides
import app.webview.login.LoginStateObservable

@Provides
class CowAccountsRepository(private val loggedIn: LoginStateObservable) : CowAccountsObserver {

    private val cowAccounts: b_2<List<CowAccount>> = b_2.create()

    /**
     * While logged out, the stored accounts are reset to empty, so logging back in replays an
     * empty list until setCowAccounts is called again.
     */
    override fun observe(): Observable2<List<CowAccount>> = loggedIn.observe().switchMap { isLoggedIn: Boolean ->
        if (isLoggedIn) {
            cowAccounts.hide()
        } else {
            cowAccounts.accept(emptyList())
            Observable2.just(emptyList())
        }
    }

    fun setCowAccounts(accounts: List<CowAccount>) {
        cowAccounts.accept(accounts)
    }
}
