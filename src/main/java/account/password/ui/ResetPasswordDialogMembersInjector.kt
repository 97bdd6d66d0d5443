/*
 * Dagger members injector that fills ResetPasswordDialog's lateinit presenter field from a
 * Provider. injectPresenter does the actual field write and is static so it can be called
 * directly.
 */
package account.password.ui

import dagger.MembersInjector
import javax.inject.Provider

class ResetPasswordDialogMembersInjector(
    private val presenter: Provider<ResetPasswordPresenter>
) : MembersInjector<ResetPasswordDialog> {
    companion object {
        @JvmStatic
        fun create(
            presenter: Provider<ResetPasswordPresenter>
        ): MembersInjector<ResetPasswordDialog> {
            return ResetPasswordDialogMembersInjector(presenter)
        }

        fun injectPresenter(
            instance: ResetPasswordDialog,
            presenter: ResetPasswordPresenter
        ) {
            instance.presenter = presenter
        }
    }

    /**
     * A presenter is fetched on every injection, so whether dialogs share one depends on how that
     * Provider is scoped.
     */
    override fun injectMembers(instance: ResetPasswordDialog) {
        val presenter = presenter.get()
        injectPresenter(instance, presenter)
    }
}
