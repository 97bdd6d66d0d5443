/*
 * Dagger factory that builds a LoggedInStateProvider around a lazily resolved UserAccountManager.
 * The account manager is not obtained until the provider's stream is first requested.
 */
package trip.end.domain.redux.actions

import account.UserAccountManager
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class LazyLoggedInStateProvider(
    private val userAccountManager: Provider<UserAccountManager>,
) : Factory<LoggedInStateProvider> {

    /**
     * Each get() creates a new DoubleCheck wrapper, so the cached account manager belongs to the
     * returned provider and is not shared across calls.
     */
    override fun get(): LoggedInStateProvider = wrapLazy(
        DoubleCheck.lazy(userAccountManager)
    )

    companion object {
        @JvmStatic
        fun create(userAccountManager: Provider<UserAccountManager>) =
            LazyLoggedInStateProvider(userAccountManager)

        fun wrapLazy(userAccountManager: Lazy<UserAccountManager>) =
            LoggedInStateProvider(userAccountManager)
    }
}
