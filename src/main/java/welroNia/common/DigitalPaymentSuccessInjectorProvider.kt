package welroNia.common

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class DigitalPaymentSuccessInjectorProvider(
    private val injector: Provider3<MembersInjector<DigitalPaymentSuccessActivity>>,
) : Factory2<DigitalPaymentSuccessInjector> {

    /**
     * Asks the provider for a fresh members injector on every call and wraps it in a new instance.
     */
    override fun get() = newInjector(injector = injector.get())

    companion object {
        // JvmStatic lets Java callers use create without going through the companion object.
        @JvmStatic
        fun create(
            injector: Provider3<MembersInjector<DigitalPaymentSuccessActivity>>,
        ) = DigitalPaymentSuccessInjectorProvider(injector)

        fun newInjector(
            injector: MembersInjector<DigitalPaymentSuccessActivity>,
        ) = DigitalPaymentSuccessInjector(injector)
    }
}
