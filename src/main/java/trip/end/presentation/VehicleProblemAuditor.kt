/*
 * Exposes a connectivity-state stream and, on request, reports audit data for the currently rented
 * vehicle. The state stream is fetched from the action-status source once, at construction.
 * auditProblemState reads the rented-vehicle repository once and passes the value through
 * filterPresent. It then maps the vehicle through VehicleAuditMapper into a Completable. That
 * Completable builds SyveFenCriteriaAuditData from the VIN, the hardware version and the given
 * state, and reports it only when tags are present. Nothing is returned to the caller, and errors
 * are left to subscribeStrictly.
 */
package trip.end.presentation

import app.audit4.SyveFenCriteriaAuditData
import app.vehicle.OfflineRentedVehicleRepository
import audit.AuditReporter
import connectivity2.ConnectivityState2 as ConnectivityState
import app.config.ActionStatusSource
import io.reactivex.rxjava3.core.Observable
import rental.data.RentedVehicle
import rx.extensions.flatMapValueMaybe as filterPresent
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable

@dagger.Reusable
class VehicleProblemAuditor(
    problemMessagesInteractor: ActionStatusSource,
    private val rentedVehicleRepository: OfflineRentedVehicleRepository,
    private val auditSupervisor: AuditReporter
) {
    /**
     * observe() is called once, so every getState caller receives this same Observable instance.
     */
    private val stateObservable: Observable<ConnectivityState> = problemMessagesInteractor.observe()

    fun getState(): Observable<ConnectivityState> = stateObservable

    fun auditProblemState(state: ConnectivityState) {
        // take(1) comes before filterPresent, so only the first repository emission is considered.
        // If that emission is filtered out, no audit happens and later emissions are never looked
        // at.
        rentedVehicleRepository.observe()
            .take(1)
            .filterPresent()
            .flatMapCompletable(VehicleAuditMapper(state, this))
            .subscribeStrictlyCompletable()
    }

    /**
     * The report runs inside Completable.fromAction, so it happens only when flatMapCompletable
     * subscribes to the returned completable, not when apply is called.
     */
    private class VehicleAuditMapper(
        private val state: ConnectivityState,
        private val auditor: VehicleProblemAuditor
    ) : io.reactivex.rxjava3.functions.Function<RentedVehicle, io.reactivex.rxjava3.core.CompletableSource> {
        override fun apply(rentedVehicle: RentedVehicle): io.reactivex.rxjava3.core.CompletableSource =
            rentedVehicle.toAuditCompletable()

        private fun RentedVehicle.toAuditCompletable(): io.reactivex.rxjava3.core.CompletableSource =
            io.reactivex.rxjava3.core.Completable.fromAction { submitAudit(this, state, auditor) }

        private fun submitAudit(
            rentedVehicle: RentedVehicle,
            state: ConnectivityState,
            auditor: VehicleProblemAuditor
        ) {
            val auditData = SyveFenCriteriaAuditData(rentedVehicle.vin, rentedVehicle.hardwareVersion, state)
            // Only audit data that yields a payload is reported.
            if (auditData.tags != null) {
                auditor.auditSupervisor.report(auditData)
            }
        }
    }

    private companion object
}
