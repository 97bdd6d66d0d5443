/*
 * Dagger factory for AccountDeletionActivityModule. Each get() takes the current injector from its
 * provider and wraps it in a new module.
 */
package account.deletion.internal.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class AccountDeletionModuleProvider(
  private val injector: Provider<MembersInjector<AccountDeletionActivity>>
) : Factory<AccountDeletionActivityModule> {
  override fun get(): AccountDeletionActivityModule {
    return create(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<AccountDeletionActivity>>) =
        AccountDeletionModuleProvider(injector)

    /**
     * Builds the module directly from an injector, without a provider. get() delegates to this
     * method.
     */
    fun create(injector: MembersInjector<AccountDeletionActivity>): AccountDeletionActivityModule =
        AccountDeletionActivityModule(injector)
  }
}
