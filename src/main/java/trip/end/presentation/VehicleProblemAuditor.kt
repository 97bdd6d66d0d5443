package trip.end.presentation

import app.audit4.SyveFenCriteriaAuditData
import app.vehicle.OfflineRentedVehicleRepository
import audit.AuditReporter
import connectivity.ConnectivityState
import app.config.ActionStatusSource
import fa.o_2
import rental.data.RentedVehicle
import rx.extensions.filterPresent
import rx.observers.subscribeStrictlyCompletable

@p8.a_2
class VehicleProblemAuditor(
    problemMessagesInteractor: ActionStatusSource,
    private val rentedVehicleRepository: OfflineRentedVehicleRepository,
    private val auditSupervisor: AuditReporter
) {
    /**
     * The source stream is taken once at construction, and getState hands out that same instance.
     */
    private val stateObservable: o_2<ConnectivityState> = problemMessagesInteractor.observe()

    fun getState(): o_2<ConnectivityState> = stateObservable

    /**
     * Reports one audit for the rented vehicle with the given state. When no vehicle is present,
     * nothing is reported.
     */
    fun auditProblemState(state: ConnectivityState) {
        rentedVehicleRepository.observe()
            .h0()
            .filterPresent()
            .t(VehicleAuditMapper(state, this))
            .subscribeStrictlyCompletable()
    }

    private class VehicleAuditMapper(
        private val state: ConnectivityState,
        private val auditor: VehicleProblemAuditor
    ) : ga.l_2<RentedVehicle, fa.e_2> {
        override fun apply(rentedVehicle: RentedVehicle): fa.e_2 =
            rentedVehicle.toAuditCompletable()

        /**
         * The audit is wrapped rather than run here, so submitAudit executes only when the
         * returned completable is subscribed.
         */
        private fun RentedVehicle.toAuditCompletable(): fa.e_2 =
            fa.a_2.x { submitAudit(this, state, auditor) }

        private fun submitAudit(
            rentedVehicle: RentedVehicle,
            state: ConnectivityState,
            auditor: VehicleProblemAuditor
        ) {
            val auditData = SyveFenCriteriaAuditData(rentedVehicle.vin, rentedVehicle.hardwareVersion, state)
            // Only audit data that yields a payload is reported.
            if (auditData.toAuditData() != null) {
                auditor.auditSupervisor.report(auditData)
            }
        }
    }

    private companion object
}
