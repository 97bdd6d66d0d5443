/*
 * Wraps the activity's MembersInjector as an InjectorWrapper subtype with no added behaviour.
 */
package payment

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class SpecialPaymentDetailsInjector(injector: MembersInjector<SpecialPaymentDetailsActivity>) :
    InjectorWrapper(injector) {
}
