/*
 * Assembles TripSummaryInteractor instances for dependency injection by pulling one value from
 * each of eleven Providers and passing them positionally to the interactor's constructor. get()
 * resolves the providers, and the companion's newInteractor does the actual construction, so both
 * paths share one argument order. create wraps the providers without resolving anything;
 * resolution is deferred until get() runs.
 */
package trip.summary.domain

import app.config.AnalyticsTracker
import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import feature.config.FeatureToggles
import loyalty2.DalnoTraStore
import navigation2.Navigator2
import javax.inject.Provider
import app.staticfiles.StaticFilesApi
import storage.SharedPreferenceWrapper
import survey.domain.SyveFenSurveySupervisor

/**
 * Every dependency stays wrapped in a Provider until get() runs, so building this factory itself
 * never touches the underlying objects.
 */
class TripSummaryInteractorFactory(
        private val screenFlow: Provider<Navigator2>,
        private val analytics: Provider<AnalyticsTracker>,
        private val syveFenSurveySupervisor: Provider<SyveFenSurveySupervisor>,
        private val auditSupervisor: Provider<AuditReporter>,
        private val staticFilesApi: Provider<StaticFilesApi>,
        private val tripSummarySupervisor: Provider<TripSummarySupervisor>,
        private val featureTogglesProvider: Provider<FeatureToggles>,
        private val loyaltyTierProvider: Provider<DalnoTraStore>,
        private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
        private val ioScheduler: Provider<Scheduler>,
        private val timeoutScheduler: Provider<Scheduler>
) : Factory<TripSummaryInteractor> {

    /**
     * Calls get() on every provider each time it runs, so each call builds a new interactor;
     * whether its dependencies are shared between interactors depends only on how each provider is
     * scoped.
     */
    override fun get(): TripSummaryInteractor = newInteractor(
            screenFlow.get(),
            analytics.get(),
            syveFenSurveySupervisor.get(),
            auditSupervisor.get(),
            staticFilesApi.get(),
            tripSummarySupervisor.get(),
            featureTogglesProvider.get(),
            loyaltyTierProvider.get(),
            sharedPreferenceWrapper.get(),
            ioScheduler.get(),
            timeoutScheduler.get())

    companion object {

        // @JvmStatic exposes create as a static method to Java callers, while newInteractor below
        // is reachable from Java only through Companion.
        @JvmStatic
        fun create(
                screenFlow: Provider<Navigator2>,
                analytics: Provider<AnalyticsTracker>,
                syveFenSurveySupervisor: Provider<SyveFenSurveySupervisor>,
                auditSupervisor: Provider<AuditReporter>,
                staticFilesApi: Provider<StaticFilesApi>,
                tripSummarySupervisor: Provider<TripSummarySupervisor>,
                featureTogglesProvider: Provider<FeatureToggles>,
                loyaltyTierProvider: Provider<DalnoTraStore>,
                sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
                ioScheduler: Provider<Scheduler>,
                timeoutScheduler: Provider<Scheduler>
        ) : TripSummaryInteractorFactory = TripSummaryInteractorFactory(screenFlow, analytics, syveFenSurveySupervisor,
                auditSupervisor, staticFilesApi, tripSummarySupervisor, featureTogglesProvider, loyaltyTierProvider,
                sharedPreferenceWrapper, ioScheduler, timeoutScheduler)

        // Arguments are forwarded strictly by position, so ioScheduler and timeoutScheduler, which
        // share the Scheduler type, would compile silently if swapped; featureTogglesProvider and
        // loyaltyTierProvider here are plain instances, not Providers.
        fun newInteractor(
                screenFlow: Navigator2,
                analytics: AnalyticsTracker,
                syveFenSurveySupervisor: SyveFenSurveySupervisor,
                auditSupervisor: AuditReporter,
                staticFilesApi: StaticFilesApi,
                tripSummarySupervisor: TripSummarySupervisor,
                featureTogglesProvider: FeatureToggles,
                loyaltyTierProvider: DalnoTraStore,
                sharedPreferenceWrapper: SharedPreferenceWrapper,
                ioScheduler: Scheduler,
                timeoutScheduler: Scheduler
        ) : TripSummaryInteractor = TripSummaryInteractor(
                screenFlow,
                analytics,
                syveFenSurveySupervisor,
                auditSupervisor,
                staticFilesApi,
                tripSummarySupervisor,
                featureTogglesProvider,
                loyaltyTierProvider,
                sharedPreferenceWrapper,
                ioScheduler,
                timeoutScheduler
        )
    }
}
