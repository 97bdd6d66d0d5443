/*
 * A Dagger factory that builds a new AccountEditActivityInjector on each get, wrapping whatever
 * members injector the provider returns at that moment; nothing is cached.
 */
package account.edit.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class AccountEditInjectorProvider(private val injector: Provider<MembersInjector<AccountEditActivity>>) : Factory<AccountEditActivityInjector> {

    override fun get(): AccountEditActivityInjector = newInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<AccountEditActivity>>): AccountEditInjectorProvider {
            return AccountEditInjectorProvider(injector)
        }

        // Skips the provider and wraps an injector that is already built.
        fun newInstance(injector: MembersInjector<AccountEditActivity>): AccountEditActivityInjector {
            return AccountEditActivityInjector(injector)
        }
    }
}
