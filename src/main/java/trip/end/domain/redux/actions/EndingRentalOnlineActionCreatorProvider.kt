/*
 * Dagger-style factory that builds EndingRentalOnlineActionCreator from four dependency providers.
 * The class keeps only the providers. get() resolves each provider and passes the instances to the
 * companion's shared Factory, which calls the constructor. The static create() entry point goes
 * through the same Factory to wrap the providers, so building both the wrapper and the creator
 * stays in one nested class.
 */
package trip.end.domain.redux.actions

import audit.AuditReporter
import javax.inject.Provider
import review.InAppReviewProvider
import trip.end.domain.SyveFenCowInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider

class EndingRentalOnlineActionCreatorProvider(private val auditSupervisorProvider: Provider<AuditReporter>,
                                              private val usageCorrelationIdProviderProvider: Provider<UsageCorrelationIdProvider>,
                                              private val syveFenCowInteractorProvider: Provider<SyveFenCowInteractor>,
                                              private val inAppReviewProviderProvider: Provider<InAppReviewProvider>)
    : dagger.internal.Factory<EndingRentalOnlineActionCreator> {

    /**
     * Each call resolves all four providers again and returns a new creator. Whether the
     * dependencies are shared between creators therefore depends only on how the providers are
     * scoped.
     */
    override fun get(): EndingRentalOnlineActionCreator {
        val auditSupervisor = auditSupervisorProvider.get()
        val usageCorrelationIdProvider = usageCorrelationIdProviderProvider.get()
        val syveFenCowInteractor = syveFenCowInteractorProvider.get()
        val inAppReviewProvider = inAppReviewProviderProvider.get()
        return factory.createEndingRentalOnlineActionCreator(auditSupervisor, usageCorrelationIdProvider, syveFenCowInteractor, inAppReviewProvider)
    }

    class Factory {
        /**
         * Wraps the providers without resolving any of them, so no dependency is created until
         * get() is called.
         */
        fun create(auditSupervisor: Provider<AuditReporter>, usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>, syveFenCowInteractor: Provider<SyveFenCowInteractor>, inAppReviewProvider: Provider<InAppReviewProvider>): EndingRentalOnlineActionCreatorProvider =
                EndingRentalOnlineActionCreatorProvider(auditSupervisor, usageCorrelationIdProvider, syveFenCowInteractor, inAppReviewProvider)

        fun createEndingRentalOnlineActionCreator(auditSupervisor: AuditReporter, usageCorrelationIdProvider: UsageCorrelationIdProvider, syveFenCowInteractor: SyveFenCowInteractor, inAppReviewProvider: InAppReviewProvider): EndingRentalOnlineActionCreator {
            return EndingRentalOnlineActionCreator(auditSupervisor, usageCorrelationIdProvider, syveFenCowInteractor, inAppReviewProvider)
        }
    }

    companion object {
        @JvmField
        val SIZE: Int = 8

        private val factory: Factory = Factory()

        @JvmStatic
        fun create(auditSupervisor: Provider<AuditReporter>, usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>, syveFenCowInteractor: Provider<SyveFenCowInteractor>, inAppReviewProvider: Provider<InAppReviewProvider>): EndingRentalOnlineActionCreatorProvider =
                factory.create(auditSupervisor, usageCorrelationIdProvider, syveFenCowInteractor, inAppReviewProvider)
    }
}
