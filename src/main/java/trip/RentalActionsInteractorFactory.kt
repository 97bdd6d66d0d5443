/*
 * Builds RentalConnectivityMonitor instances for Dagger from five providers. The map viewport
 * model, connection-attempt interactor and connectivity source reach the monitor as Lazy wrappers,
 * so they are only resolved when the monitor first asks for them. The audit reporter and scheduler
 * are taken from their providers at once. The static create only stores the providers, and
 * createInteractor builds the monitor from values already in hand.
 */
package trip

import app.config.EnabledStateSource
import dagger.Lazy
import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import cow.lifecycle.CowConnectionAttemptStateInteractor
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import ui.contracts.BooleanStateSource

class RentalActionsInteractorFactory(
    private val mapViewPortModel: Provider<BooleanStateSource>,
    private val cowConnectionAttemptStateInteractor: Provider<CowConnectionAttemptStateInteractor>,
    private val connectivityProvider: Provider<EnabledStateSource>,
    private val auditSupervisor: Provider<AuditReporter>,
    private val delayScheduler: Provider<Scheduler>
) : Factory<RentalConnectivityMonitor> {
    /**
     * Each call makes new DoubleCheck.lazy wrappers, so every monitor caches its own copy of those
     * three dependencies after first use, while auditSupervisor and delayScheduler are fetched
     * eagerly on every call.
     */
    override fun get(): RentalConnectivityMonitor = createInteractor(
        DoubleCheck.lazy(mapViewPortModel),
        DoubleCheck.lazy(cowConnectionAttemptStateInteractor),
        DoubleCheck.lazy(connectivityProvider),
        auditSupervisor.get(),
        delayScheduler.get()
    )

    companion object InteractorFactoryCompanion {
        // JvmStatic lets Java-side generated code call create on the class without going through
        // the companion instance.
        @JvmStatic
        fun create(mapViewPortModel: Provider<BooleanStateSource>,
            cowConnectionAttemptStateInteractor: Provider<CowConnectionAttemptStateInteractor>,
            connectivityProvider: Provider<EnabledStateSource>,
            auditSupervisor: Provider<AuditReporter>,
            delayScheduler: Provider<Scheduler>
        ): RentalActionsInteractorFactory {
            return RentalActionsInteractorFactory(
                mapViewPortModel,
                cowConnectionAttemptStateInteractor,
                connectivityProvider,
                auditSupervisor,
                delayScheduler
            )
        }

        // Can be called without providers, for example with hand-made Lazy values, since it only
        // passes its arguments straight to the monitor constructor.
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
