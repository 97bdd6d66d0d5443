package trip.end.presentation

import app.vehicle.OfflineRentedVehicleRepository
import audit.AuditReporter
import app.config.ActionStatusSource

/**
 * Resolves all three providers on every get, so each call creates a new auditor.
 */
class VehicleProblemAuditorFactory(
    private val problemMessagesInteractor: qa.a_2<ActionStatusSource>,
    private val rentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
    private val auditSupervisor: qa.a_2<AuditReporter>
) : h7.e_2<VehicleProblemAuditor> {
    override fun get(): VehicleProblemAuditor =
        createPresenter(
            problemMessagesInteractor.get(),
            rentedVehicleRepository.get(),
            auditSupervisor.get()
        )

    companion object {
        @JvmStatic
        fun create(
            problemMessagesInteractor: qa.a_2<ActionStatusSource>,
            rentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
            auditSupervisor: qa.a_2<AuditReporter>
        ) = VehicleProblemAuditorFactory(
            problemMessagesInteractor,
            rentedVehicleRepository,
            auditSupervisor
        )

        // Despite its name, this builds an auditor from instances that are already resolved.
        // Arguments pass through in constructor order.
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
