package trip

import app.config.EnabledStateSource
import dagger.Lazy
import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import cow.lifecycle.CowConnectionAttemptStateInteractor
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3
import ui.contracts.BooleanStateSource

/**
 * Builds a RentalConnectivityMonitor, even though the class name says interactor; callers receive
 * the monitor type from get().
 */
class RentalActionsInteractorFactory(
    private val mapViewPortModel: Provider3<BooleanStateSource>,
    private val cowConnectionAttemptStateInteractor: Provider3<CowConnectionAttemptStateInteractor>,
    private val connectivityProvider: Provider3<EnabledStateSource>,
    private val auditSupervisor: Provider3<AuditReporter>,
    private val delayScheduler: Provider3<Scheduler>
) : Factory2<RentalConnectivityMonitor> {
    /**
     * Every call builds a new monitor. The three state sources are wrapped lazily so they are only
     * resolved when the monitor first uses them, while the reporter and scheduler are resolved
     * right away.
     */
    override fun get(): RentalConnectivityMonitor = createInteractor(
        Providers.lazy(mapViewPortModel),
        Providers.lazy(cowConnectionAttemptStateInteractor),
        Providers.lazy(connectivityProvider),
        auditSupervisor.get(),
        delayScheduler.get()
    )

    /**
     * Named companion, so Java callers can reach create and createInteractor through
     * InteractorFactoryCompanion.
     */
    companion object InteractorFactoryCompanion {
        // Static entry point for Java callers; it only stores the providers and resolves none of
        // them.
        @JvmStatic
        fun create(mapViewPortModel: Provider3<BooleanStateSource>,
            cowConnectionAttemptStateInteractor: Provider3<CowConnectionAttemptStateInteractor>,
            connectivityProvider: Provider3<EnabledStateSource>,
            auditSupervisor: Provider3<AuditReporter>,
            delayScheduler: Provider3<Scheduler>
        ): RentalActionsInteractorFactory {
            return RentalActionsInteractorFactory(
                mapViewPortModel,
                cowConnectionAttemptStateInteractor,
                connectivityProvider,
                auditSupervisor,
                delayScheduler
            )
        }

        // Takes already-wrapped Lazy sources and resolved instances, so it can be called directly
        // without providers.
        fun createInteractor(
            mapViewPortModel: Lazy<BooleanStateSource>,
            cowConnectionAttemptStateInteractor: Lazy<CowConnectionAttemptStateInteractor>,
            connectivityProvider: Lazy<EnabledStateSource>,
            auditSupervisor: AuditReporter,
            delayScheduler: Scheduler
        ): RentalConnectivityMonitor = RentalConnectivityMonitor(
            mapViewPortModel,
            cowConnectionAttemptStateInteractor,
            connectivityProvider,
            auditSupervisor,
            delayScheduler
        )
    }
}
