/*
 * Wraps the activity's members injector in the shared InjectorWrapper type.
 */
package preauth.inject

import dagger.MembersInjector
import app.injection2.InjectorWrapper
import payment.preauth.ui.PreAuth3DSecureActivity

class PreAuth3DSecureInjector(
    injector: MembersInjector<PreAuth3DSecureActivity>
) : InjectorWrapper(injector)
