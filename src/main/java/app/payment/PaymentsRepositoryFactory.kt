package app.payment

import app.legalentity.LegalEntitySetProvider
import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() builds a new repository from freshly resolved api, legal entity and call wrapper
 * dependencies.
 */
class PaymentsRepositoryFactory(
    private val apiProvider: Provider3<PaymentsApi>,
    private val legalEntitiesProvider: Provider3<LegalEntitySetProvider>,
    private val authenticatedCallWrapperProvider: Provider3<AuthenticatedCallWrapper>
) : Factory2<PaymentsRepository> {
    override fun get(): PaymentsRepository {
        // Goes through newInstance so every construction path shares the same argument order.
        return PaymentsRepositoryFactory.newInstance(
            apiProvider.get(),
            legalEntitiesProvider.get(),
            authenticatedCallWrapperProvider.get()
        )
    }

    companion object {
        /**
         * JvmStatic gives Java callers a static entry point for creating the factory.
         */
        @JvmStatic
        fun newFactory(
            api: Provider3<PaymentsApi>,
            legalEntitiesProvider: Provider3<LegalEntitySetProvider>,
            authenticatedCallWrapper: Provider3<AuthenticatedCallWrapper>
        ): PaymentsRepositoryFactory {
            return PaymentsRepositoryFactory(
                api,
                legalEntitiesProvider,
                authenticatedCallWrapper
            )
        }

        /**
         * Builds a repository directly from resolved dependencies, with no provider lookup.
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
