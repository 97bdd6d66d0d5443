/*
 * Supplies PaymentProfileSource instances for dependency injection. Each get resolves a
 * PaymentProfilesStateProvider from the held Provider. It then hands that provider, with the
 * stored PaymentModule, to provideProfileSource, which delegates to
 * PaymentModule.createProfileSource.
 */
package payment

import app.payment.profiles.PaymentProfilesStateProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.offers.model.PaymentProfileSource
import javax.inject.Provider

@Suppress(
    "KotlinUnnecessaryQualifier",
    "KotlinPrivatePropertyName",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
)
class PaymentProfileSourceProvider(
    module: PaymentModule,
    paymentProfilesStateProviderProvider: Provider<PaymentProfilesStateProvider>,
) : Factory<PaymentProfileSource> {
    private val module: PaymentModule

    private val injector: Provider<PaymentProfilesStateProvider>

    /**
     * The state provider is looked up on every call, so this factory keeps no earlier result and
     * asks the injected Provider afresh each time.
     */
    override fun `get`(): PaymentProfileSource = provideProfileSource(module, injector.get())

    public companion object {
        @JvmStatic
        public fun create(module: PaymentModule, paymentProfilesStateProviderProvider: Provider<PaymentProfilesStateProvider>):
                PaymentProfileSourceProvider = PaymentProfileSourceProvider(module, paymentProfilesStateProviderProvider)

        // checkNotNull throws a NullPointerException with the given message if the module returns
        // null. Otherwise the module's result is returned as is.
        public fun provideProfileSource(module: PaymentModule, paymentProfilesStateProvider: PaymentProfilesStateProvider):
                PaymentProfileSource =
                    Preconditions.checkNotNull(
                        module.createProfileSource(paymentProfilesStateProvider),
                        "Cannot return null from a non-@Nullable @Provides method"
                    )
    }

    init {
        this.module = module
        this.injector = paymentProfilesStateProviderProvider
    }
}
