/*
 * Adapts the Dagger members injector for RegistrationWebviewActivity to the InjectorWrapper base.
 */
package authentication.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class RegistrationWebviewInjector(
        injector: MembersInjector<RegistrationWebviewActivity>
) : InjectorWrapper(injector)
