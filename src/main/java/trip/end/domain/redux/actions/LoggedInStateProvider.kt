package trip.end.domain.redux.actions

import account.UserAccountManager
import app.inject.Lazy
import di.Injectable
import trip.end.domain.redux.SyveFenAction

/**
 * Emits RetryRequested each time the auth state reports logged out; logged-in emissions produce
 * nothing.
 */
@Injectable
class LoggedInStateProvider(
    private val userAccountManager: Lazy<UserAccountManager>,
) : () -> fa.o_2<SyveFenAction> {

    override fun invoke() = fromLoggedIn(userAccountManager.get().observeAuthState())

    companion object {
        fun fromLoggedIn(
            userLoggedIn: fa.o_2<Boolean>,
        ): fa.o_2<SyveFenAction> = userLoggedIn
            .e0(LoggedOutPredicate)
            .H0(LoggedOutStateMapper)

        private object LoggedOutPredicate : ga.n_2<Boolean> {
            // Passes only false values, so a true auth state never reaches the mapper.
            override fun test(value: Boolean): Boolean = value.not()
        }

        private object LoggedOutStateMapper : ga.l_2<Boolean, SyveFenAction> {
            override fun apply(value: Boolean): SyveFenAction = SyveFenAction.RetryRequested
        }
    }
}
