/*
 * Emits a RetryRequested action each time the account's auth state reports logged out. Logged-in
 * values produce nothing.
 */
package trip.end.domain.redux.actions

import account.UserAccountManager
import dagger.Lazy
import scopes.Injectable
import trip.end.domain.redux.SyveFenAction

@Injectable
class LoggedInStateProvider(
    private val userAccountManager: Lazy<UserAccountManager>,
) : () -> io.reactivex.rxjava3.core.Observable<SyveFenAction> {

    /**
     * The Lazy is resolved here on the first invoke, not at construction, and later invokes reuse
     * the same instance.
     */
    override fun invoke() = fromLoggedIn(userAccountManager.get().observeAuthState())

    companion object {
        // Nothing is deduplicated: auth values true, false, false produce two RetryRequested
        // actions. Errors and completion of the auth stream pass through unchanged.
        fun fromLoggedIn(
            userLoggedIn: io.reactivex.rxjava3.core.Observable<Boolean>,
        ): io.reactivex.rxjava3.core.Observable<SyveFenAction> = userLoggedIn
            .filter(LoggedOutPredicate)
            .map(LoggedOutStateMapper)

        private object LoggedOutPredicate : io.reactivex.rxjava3.functions.Predicate<Boolean> {
            override fun test(value: Boolean): Boolean = value.not()
        }

        private object LoggedOutStateMapper : io.reactivex.rxjava3.functions.Function<Boolean, SyveFenAction> {
            override fun apply(value: Boolean): SyveFenAction = SyveFenAction.RetryRequested
        }
    }
}
