package app.payment

import app.webview.login.LoginStateObservable
import app.config.TripRepository
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Repositories are resolved from the providers on every get call, not when the factory is built.
 */
class MonthlyPaymentsRepositoryFactory(
    private val billingApi: Provider3<PaymentsRepository>,
    private val alnoLiaApiClient: Provider3<TripRepository>,
    private val loggedIn: Provider3<LoginStateObservable>
) : Factory2<MonthlyPaymentsRepository> {

    override fun get(): MonthlyPaymentsRepository {
        return createRepository(
            billingApi.get(),
            alnoLiaApiClient.get(),
            loggedIn.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            billingApi: Provider3<PaymentsRepository>,
            alnoLiaApiClient: Provider3<TripRepository>,
            loggedIn: Provider3<LoginStateObservable>
        ) = MonthlyPaymentsRepositoryFactory(billingApi, alnoLiaApiClient, loggedIn)

        /**
         * Builds a repository straight from resolved dependencies, without going through
         * providers.
         */
        fun createRepository(
            billingApi: PaymentsRepository,
            alnoLiaApiClient: TripRepository,
            loggedIn: LoginStateObservable
        ): MonthlyPaymentsRepository = MonthlyPaymentsRepository(
            billingApi,
            alnoLiaApiClient,
            loggedIn
        )
    }
}
