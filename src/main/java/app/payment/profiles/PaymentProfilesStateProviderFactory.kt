/*
 * Builds PaymentProfilesStateProvider instances for Dagger from providers of the settings source
 * and the profile provider.
 */
package app.payment.profiles

import app.config.VehicleSettingsSource
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class PaymentProfilesStateProviderFactory(
    private val userAccountManager: Provider<VehicleSettingsSource>,
    private val loggedInUserPaymentProfilesProvider: Provider<PaymentProfilesProvider>
) : Factory<PaymentProfilesStateProvider> {
    /**
     * The settings source is wrapped in DoubleCheck.lazy, so it is resolved once, on first use
     * inside the state stream. The profile provider is taken at once. Each get() call builds a new
     * state provider.
     */
    override fun get(): PaymentProfilesStateProvider =
        createProvider(DoubleCheck.lazy(userAccountManager), loggedInUserPaymentProfilesProvider.get())

    companion object {
        @JvmStatic
        fun create(
            userAccountManager: Provider<VehicleSettingsSource>,
            loggedInUserPaymentProfilesProvider: Provider<PaymentProfilesProvider>
        ): PaymentProfilesStateProviderFactory =
            PaymentProfilesStateProviderFactory(userAccountManager, loggedInUserPaymentProfilesProvider)

        // This is the shared construction step, usable directly when a caller already holds a Lazy
        // settings source and a PaymentProfilesProvider.
        fun createProvider(
            userAccountManager: Lazy<VehicleSettingsSource>,
            loggedInUserPaymentProfilesProvider: PaymentProfilesProvider
        ): PaymentProfilesStateProvider {
            return PaymentProfilesStateProvider(userAccountManager, loggedInUserPaymentProfilesProvider)
        }
    }
}
