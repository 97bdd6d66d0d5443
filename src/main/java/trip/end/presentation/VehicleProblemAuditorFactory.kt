/*
 * Builds vehicle-problem auditors from three javax.inject.Provider instances, following the
 * dagger.internal.Factory contract. get() resolves each provider on every call and constructs a
 * new auditor through createPresenter. Because the auditor calls observe() in its constructor,
 * each get() call also calls observe() once on the freshly resolved action-status source. create
 * only wraps the providers in a new factory.
 */
package trip.end.presentation

import app.vehicle.OfflineRentedVehicleRepository
import audit.AuditReporter
import app.config.ActionStatusSource

class VehicleProblemAuditorFactory(
    private val problemMessagesInteractor: javax.inject.Provider<ActionStatusSource>,
    private val rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
    private val auditSupervisor: javax.inject.Provider<AuditReporter>
) : dagger.internal.Factory<VehicleProblemAuditor> {
    override fun get(): VehicleProblemAuditor =
        createPresenter(
            problemMessagesInteractor.get(),
            rentedVehicleRepository.get(),
            auditSupervisor.get()
        )

    companion object {
        @JvmStatic
        fun create(
            problemMessagesInteractor: javax.inject.Provider<ActionStatusSource>,
            rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
            auditSupervisor: javax.inject.Provider<AuditReporter>
        ) = VehicleProblemAuditorFactory(
            problemMessagesInteractor,
            rentedVehicleRepository,
            auditSupervisor
        )

        // Arguments are passed by position in the auditor's constructor order. The three types are
        // all different, so a swap does not compile.
        fun createPresenter(
            problemMessagesInteractor: ActionStatusSource,
            rentedVehicleRepository: OfflineRentedVehicleRepository,
            auditSupervisor: AuditReporter
        ) = VehicleProblemAuditor(
            problemMessagesInteractor,
            rentedVehicleRepository,
            auditSupervisor
        )
    }
}
