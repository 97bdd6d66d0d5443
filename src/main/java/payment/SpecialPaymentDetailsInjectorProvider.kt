/*
 * Supplies SpecialPaymentDetailsInjector instances. Each get resolves the MembersInjector from the
 * held Provider and wraps it through createInjector.
 */
package payment

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinUnnecessaryQualifier",
    "KotlinPrivatePropertyName",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
)
class SpecialPaymentDetailsInjectorProvider(
    injector: Provider<MembersInjector<SpecialPaymentDetailsActivity>>,
) : Factory<SpecialPaymentDetailsInjector> {
    private val injector: Provider<MembersInjector<SpecialPaymentDetailsActivity>>

    /**
     * A new wrapper is built on every get, and this factory keeps no cached instance.
     */
    override fun `get`(): SpecialPaymentDetailsInjector = createInjector(injector.get())

    public companion object {
        @JvmStatic
        public fun create(injector: Provider<MembersInjector<SpecialPaymentDetailsActivity>>):
                SpecialPaymentDetailsInjectorProvider = SpecialPaymentDetailsInjectorProvider(injector)

        // This is a plain constructor call with no null check, unlike provideProfileSource in
        // PaymentProfileSourceProvider.
        public fun createInjector(injector: MembersInjector<SpecialPaymentDetailsActivity>):
                SpecialPaymentDetailsInjector = SpecialPaymentDetailsInjector(injector)
    }

    init {
        this.injector = injector
    }
}
