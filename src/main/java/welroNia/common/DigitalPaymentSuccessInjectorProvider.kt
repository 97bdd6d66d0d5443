/*
 * Dagger-style Factory that builds a DigitalPaymentSuccessInjector around the MembersInjector
 * taken from the given Provider.
 */
package welroNia.common

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class DigitalPaymentSuccessInjectorProvider(
    private val injector: Provider<MembersInjector<DigitalPaymentSuccessActivity>>,
) : Factory<DigitalPaymentSuccessInjector> {

    /**
     * Each call asks the provider again and returns a new wrapper, so no instance is cached here.
     */
    override fun get() = newInjector(injector = injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<DigitalPaymentSuccessActivity>>,
        ) = DigitalPaymentSuccessInjectorProvider(injector)

        fun newInjector(
            injector: MembersInjector<DigitalPaymentSuccessActivity>,
        ) = DigitalPaymentSuccessInjector(injector)
    }
}
