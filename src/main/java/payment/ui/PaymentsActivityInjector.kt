/*
 * Wraps the Dagger members injector for PaymentsActivity in the generic InjectorWrapper.
 */
package payment.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class PaymentsActivityInjector(injector: MembersInjector<PaymentsActivity>) : InjectorWrapper(injector)
