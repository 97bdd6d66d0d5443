package payment.ui.embedded

import credits.ui.balances.BalancesInteractor
import dagger.internal.Factory as Factory2
import payment.profiles.domain.PaymentProfilesSource
import javax.inject.Provider as Provider3
import app.config.VehicleSettingsSource

class PaymentsActivityInteractorFactory(
    private val paymentProfilesInteractorProvider: Provider3<PaymentProfilesSource>,
    private val balancesInteractorProvider: Provider3<BalancesInteractor>,
    private val userProvider: Provider3<VehicleSettingsSource>
) : Factory2<PaymentsActivityInteractor> {
    /**
     * Each call pulls the three dependencies from their providers and builds a new interactor.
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
            paymentProfilesInteractorProvider: Provider3<PaymentProfilesSource>,
            balancesInteractorProvider: Provider3<BalancesInteractor>,
            userProvider: Provider3<VehicleSettingsSource>
        ): PaymentsActivityInteractorFactory {
            return PaymentsActivityInteractorFactory(
                paymentProfilesInteractorProvider, balancesInteractorProvider, userProvider
            )
        }

        /**
         * Takes ready dependencies in the same order as the interactor's constructor; the profiles
         * and balances sources become its refresh sources.
         */
        fun createInteractor(
            paymentProfilesInteractor: PaymentProfilesSource,
            balancesInteractor: BalancesInteractor,
            user: VehicleSettingsSource
        ): PaymentsActivityInteractor {
            return PaymentsActivityInteractor(paymentProfilesInteractor, balancesInteractor, user)
        }
    }
}
