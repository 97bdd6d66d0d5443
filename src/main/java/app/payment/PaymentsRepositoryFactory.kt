/*
 * Dagger factory for PaymentsRepository. Each get call reads the API, the legal-entity provider
 * and the call wrapper from their providers and passes them, in constructor order, to newInstance,
 * which builds a new repository. newFactory only stores the three providers, so no dependency is
 * resolved until get is called.
 */
package app.payment

import app.legalentity.LegalEntitySetProvider
import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

class PaymentsRepositoryFactory(
    private val apiProvider: Provider<PaymentsApi>,
    private val legalEntitiesProvider: Provider<LegalEntitySetProvider>,
    private val authenticatedCallWrapperProvider: Provider<AuthenticatedCallWrapper>
) : Factory<PaymentsRepository> {
    override fun get(): PaymentsRepository {
        return PaymentsRepositoryFactory.newInstance(
            apiProvider.get(),
            legalEntitiesProvider.get(),
            authenticatedCallWrapperProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun newFactory(
            api: Provider<PaymentsApi>,
            legalEntitiesProvider: Provider<LegalEntitySetProvider>,
            authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
        ): PaymentsRepositoryFactory {
            return PaymentsRepositoryFactory(
                api,
                legalEntitiesProvider,
                authenticatedCallWrapper
            )
        }

        /**
         * Builds the repository directly from resolved dependencies; get delegates here, so both
         * paths construct it the same way.
         */
        fun newInstance(
            api: PaymentsApi,
            legalEntitiesProvider: LegalEntitySetProvider,
            authenticatedCallWrapper: AuthenticatedCallWrapper
        ): PaymentsRepository {
            return PaymentsRepository(
                api,
                legalEntitiesProvider,
                authenticatedCallWrapper
            )
        }
    }
}
