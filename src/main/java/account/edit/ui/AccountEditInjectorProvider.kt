package account.edit.ui

import account.edit.ui.Factory
import app.inject.MembersInjector
import providers.Provider

class AccountEditInjectorProvider(private val injector: Provider<MembersInjector<AccountEditActivity>>) : Factory<AccountEditActivityInjector> {

    override fun get(): AccountEditActivityInjector = newInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<AccountEditActivity>>): AccountEditInjectorProvider {
            return AccountEditInjectorProvider(injector)
        }

        fun newInstance(injector: MembersInjector<AccountEditActivity>): AccountEditActivityInjector {
            return AccountEditActivityInjector(injector)
        }
    }
}
