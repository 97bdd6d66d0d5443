/*
 * Adapts a MembersInjector for ResetPasswordDialog to the FragmentInjectorWrapper type.
 */
package account.password.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class ResetPasswordDialogInjector(
    injector: MembersInjector<ResetPasswordDialog>
) : FragmentInjectorWrapper(injector)
