/*
 * Wraps the activity's members injector in the shared injector wrapper.
 */
package payment.profiles.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class PaymentProfilesActivityAndroidInjector(
    injector: MembersInjector<PaymentProfilesActivity>
) : InjectorWrapper(injector)
