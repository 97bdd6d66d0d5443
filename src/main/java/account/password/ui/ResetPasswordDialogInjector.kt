package account.password.ui

import dagger.MembersInjector as b_2
import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the dialog's member injector in FragmentInjectorWrapper.
 */
class ResetPasswordDialogInjector(
    injector: b_2<ResetPasswordDialog>
) : FragmentInjectorWrapper(injector)
