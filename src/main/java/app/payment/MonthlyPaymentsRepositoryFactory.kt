/*
 * Implements Dagger's Factory to build MonthlyPaymentsRepository from three providers. Every get()
 * call resolves all providers again and calls the constructor, so each call returns a new
 * repository instance.
 */
package app.payment

import app.webview.login.LoginStateObservable
import app.config.TripRepository
import dagger.internal.Factory
import javax.inject.Provider

class MonthlyPaymentsRepositoryFactory(
    private val billingApi: Provider<PaymentsRepository>,
    private val alnoLiaApiClient: Provider<TripRepository>,
    private val loggedIn: Provider<LoginStateObservable>
) : Factory<MonthlyPaymentsRepository> {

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
            billingApi: Provider<PaymentsRepository>,
            alnoLiaApiClient: Provider<TripRepository>,
            loggedIn: Provider<LoginStateObservable>
        ) = MonthlyPaymentsRepositoryFactory(billingApi, alnoLiaApiClient, loggedIn)

        /**
         * Takes dependencies that are already resolved and only calls the constructor; create()
         * keeps the providers instead, for callers that need a Factory rather than an instance.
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
