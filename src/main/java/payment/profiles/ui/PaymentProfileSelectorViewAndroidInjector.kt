/*
 * Wraps the selector view's members injector in the shared fragment wrapper type.
 */
package payment.profiles.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PaymentProfileSelectorViewAndroidInjector(injector: MembersInjector<PaymentProfileSelectorView>) : FragmentInjectorWrapper(injector)
