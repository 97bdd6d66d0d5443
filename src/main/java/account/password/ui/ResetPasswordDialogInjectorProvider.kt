package account.password.ui

import dagger.MembersInjector as b_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Provides a ResetPasswordDialogInjector, wrapping the injector fetched on each get.
 */
class ResetPasswordDialogInjectorProvider(
    private val injector: a_2<b_2<ResetPasswordDialog>>
) : e_2<ResetPasswordDialogInjector> {
    companion object {
        @JvmStatic
        fun create(
            injector: a_2<b_2<ResetPasswordDialog>>
        ): ResetPasswordDialogInjectorProvider {
            return ResetPasswordDialogInjectorProvider(injector)
        }

        fun createInjector(
            injector: b_2<ResetPasswordDialog>
        ): ResetPasswordDialogInjector {
            return ResetPasswordDialogInjector(injector)
        }
    }

    /**
     * Each call builds a new wrapper around a freshly fetched injector.
     */
    override fun get(): ResetPasswordDialogInjector {
        return createInjector(
            injector.get()
        )
    }
}
