/*
 * Wraps the activity's Dagger MembersInjector in the shared InjectorWrapper type.
 */
package welroNia.common

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class DigitalPaymentSuccessInjector(
    injector: MembersInjector<DigitalPaymentSuccessActivity>,
) : InjectorWrapper(injector)
