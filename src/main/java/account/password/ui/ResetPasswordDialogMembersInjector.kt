package account.password.ui

import dagger.MembersInjector as b_2
import javax.inject.Provider as a_2

/**
 * Sets the presenter on a ResetPasswordDialog, pulling a new value from the provider on each
 * injection.
 */
class ResetPasswordDialogMembersInjector(
    private val presenter: a_2<ResetPasswordPresenter>
) : b_2<ResetPasswordDialog> {
    companion object {
        @JvmStatic
        fun create(
            presenter: a_2<ResetPasswordPresenter>
        ): b_2<ResetPasswordDialog> {
            return ResetPasswordDialogMembersInjector(presenter)
        }

        /**
         * Assigns the lateinit field directly; any later injection overwrites it.
         */
        fun injectPresenter(
            instance: ResetPasswordDialog,
            presenter: ResetPasswordPresenter
        ) {
            instance.presenter = presenter
        }
    }

    override fun injectMembers(instance: ResetPasswordDialog) {
        val presenter = presenter.get()
        injectPresenter(instance, presenter)
    }
}
