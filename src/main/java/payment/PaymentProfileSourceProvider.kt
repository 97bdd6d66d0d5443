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
    it: Provider<PaymentProfilesStateProvider>,
) : Factory<PaymentProfileSource> {
    private val module: PaymentModule

    private val injector: Provider<PaymentProfilesStateProvider>

    /**
     * Each get() resolves the injector again and builds a new source, because nothing is cached
     * here.
     */
    override fun `get`(): PaymentProfileSource = provideProfileSource(module, injector.get())

    public companion object {
        @JvmStatic
        public fun create(module: PaymentModule, it: Provider<PaymentProfilesStateProvider>):
                PaymentProfileSourceProvider = PaymentProfileSourceProvider(module, it)

        // Throws with this message if the module yields null, keeping the non-null contract of a
        // @Provides method.
        public fun provideProfileSource(module: PaymentModule, it: PaymentProfilesStateProvider):
                PaymentProfileSource =
                    Preconditions.checkNotNull(
                        module.createProfileSource(it),
                        "Cannot return null from a non-@Nullable @Provides method"
                    )
    }

    init {
        this.module = module
        this.injector = it
    }
}
