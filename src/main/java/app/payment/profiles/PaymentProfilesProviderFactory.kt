/*
 * Builds PaymentProfilesProvider instances for Dagger from providers of the repository and the
 * storage.
 */
package app.payment.profiles

import app.payment.PaymentProfilesStorage
import app.payment.PaymentsRepository
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class PaymentProfilesProviderFactory(
    private val billingApi: Provider<PaymentsRepository>,
    private val repository: Provider<PaymentProfilesStorage>
) : Factory<PaymentProfilesProvider> {
    /**
     * The repository provider is wrapped in DoubleCheck.lazy, so it is resolved once, on first use
     * inside the provider's stream. The storage is taken at once. Each get() call builds a new
     * provider.
     */
    override fun get(): PaymentProfilesProvider =
        createProfilesProvider(DoubleCheck.lazy(billingApi), repository.get())

    companion object {
        @JvmStatic
        fun create(
            billingApi: Provider<PaymentsRepository>,
            repository: Provider<PaymentProfilesStorage>
        ): PaymentProfilesProviderFactory = PaymentProfilesProviderFactory(billingApi, repository)

        // This is the shared construction step, usable directly when a caller already holds a Lazy
        // repository and a storage.
        fun createProfilesProvider(
            billingApi: Lazy<PaymentsRepository>,
            repository: PaymentProfilesStorage
        ): PaymentProfilesProvider {
            return PaymentProfilesProvider(billingApi, repository)
        }
    }
}
