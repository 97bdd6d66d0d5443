/*
 * A Dagger Factory that produces ResetPasswordDialogInjector instances from a provider of the
 * dialog's MembersInjector. The static create and createInjector helpers build the factory and the
 * wrapper without needing an instance.
 */
package account.password.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class ResetPasswordDialogInjectorProvider(
    private val injector: Provider<MembersInjector<ResetPasswordDialog>>
) : Factory<ResetPasswordDialogInjector> {
    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<ResetPasswordDialog>>
        ): ResetPasswordDialogInjectorProvider {
            return ResetPasswordDialogInjectorProvider(injector)
        }

        fun createInjector(
            injector: MembersInjector<ResetPasswordDialog>
        ): ResetPasswordDialogInjector {
            return ResetPasswordDialogInjector(injector)
        }
    }

    /**
     * Each call fetches a MembersInjector from the provider and wraps it in a new
     * ResetPasswordDialogInjector; nothing is cached here.
     */
    override fun get(): ResetPasswordDialogInjector {
        return createInjector(
            injector.get()
        )
    }
}
