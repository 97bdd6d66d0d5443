/*
 * Adapts the Dagger members injector for LoginWebviewActivity to the InjectorWrapper base.
 */
package authentication.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class LoginWebviewInjector(
        injector: MembersInjector<LoginWebviewActivity>
) : InjectorWrapper(injector)
