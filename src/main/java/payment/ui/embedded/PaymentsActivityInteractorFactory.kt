/*
 * Builds PaymentsActivityInteractor instances through Dagger's Factory interface. It keeps a
 * provider for each of the three dependencies and resolves them only when get() runs. The
 * interactor's constructor arguments are listed once, in createInteractor, and get() goes through
 * that path.
 */
package payment.ui.embedded

import credits.ui.balances.BalancesInteractor
import dagger.internal.Factory
import payment.profiles.domain.PaymentProfilesSource
import javax.inject.Provider
import app.config.VehicleSettingsSource

class PaymentsActivityInteractorFactory(
    private val paymentProfilesInteractorProvider: Provider<PaymentProfilesSource>,
    private val balancesInteractorProvider: Provider<BalancesInteractor>,
    private val userProvider: Provider<VehicleSettingsSource>
) : Factory<PaymentsActivityInteractor> {
    /**
     * Each call reads every provider again and returns a new interactor.
     */
    override fun get(): PaymentsActivityInteractor {
        return createInteractor(
            paymentProfilesInteractorProvider.get(),
            balancesInteractorProvider.get(),
            userProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            paymentProfilesInteractorProvider: Provider<PaymentProfilesSource>,
            balancesInteractorProvider: Provider<BalancesInteractor>,
            userProvider: Provider<VehicleSettingsSource>
        ): PaymentsActivityInteractorFactory {
            return PaymentsActivityInteractorFactory(
                paymentProfilesInteractorProvider, balancesInteractorProvider, userProvider
            )
        }

        fun createInteractor(
            paymentProfilesInteractor: PaymentProfilesSource,
            balancesInteractor: BalancesInteractor,
            user: VehicleSettingsSource
        ): PaymentsActivityInteractor {
            return PaymentsActivityInteractor(paymentProfilesInteractor, balancesInteractor, user)
        }
    }
}
