/*
 * Passes problem states from the problem-message interactor through to the view and sends an audit
 * event when the user interacts with a problem message. userTriedInteractingWithView turns the
 * state into an analytics name and reads the current rented vehicle once. It then has
 * reportCriteriaClick send that name, with the vehicle's hardware version and VIN, to the cow
 * client. Errors from reading the vehicle or from the audit call are dropped.
 */
package com.prironia.trip.end.domain

import sysalio.velbetia.sdk.i40.Observable
import sysalio.velbetia.sdk.problemmessages.ProblemMessagesInteractor
import sysalio.velbetia.sdk.problems.ProblemState
import sysalio.velbetia.sdk.rentedvehicle.RentedVehicleRepository
import sysalio.velbetia.sdk.rxutils.schedule
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.observers.subscribeCompletableStrictly

class SyveFenProblemsViewModel(
    private val problemMessagesInteractor: ProblemMessagesInteractor,
    private val rentedVehicleRepository: RentedVehicleRepository,
    private val cowClient: CowClient,
) {

    /**
     * This is the interactor's observable itself, taken once when the view model is built.
     */
    val states: Observable<ProblemState> = problemMessagesInteractor.observeProblemStates()

    /**
     * firstOrError takes only the first vehicle emitted, so an empty stream ends in an error,
     * which onErrorComplete turns into plain completion. The subscription is not kept, so nothing
     * here cancels it.
     */
    fun userTriedInteractingWithView(state: ProblemState) {
        // States without an analytics name are not reported
        (
            when (state) {
                ProblemState.Idle,
                is ProblemState.Problem.Pending -> null
                is ProblemState.Problem.PhoneOffline,
                is ProblemState.Problem.PhoneUnreachable -> "PHONE_OFFLINE"
                ProblemState.Problem.OutOfHomeArea -> "OUT_OF_HOME_AREA"
                ProblemState.Problem.OutOfStation -> "OUT_OF_STATION"
                ProblemState.Problem.VehicleOffline -> "VEHICLE_OFFLINE"
            }?.let { analyticName ->
                rentedVehicleRepository.observableGet().firstOrError().schedule()
                    .flatMapCompletable { vehicle ->
                        reportCriteriaClick(analyticName, vehicle)
                    }
                    .onErrorComplete()
            } ?: return
        ).subscribeCompletableStrictly { }
    }

    /**
     * Sends one WARN audit with a single parameter pair; for example, OutOfStation gives
     * "open_erc" to "OUT_OF_STATION".
     */
    private fun reportCriteriaClick(
        analyticName: String,
        vehicle: RentedVehicle,
    ) = this.cowClient.reportAudit(
        hardwareVersion = vehicle.hardwareVersion,
        what = "User clicked end rental criteria message",
        level = AuditLevel.WARN,
        params = listOf(
            "open_erc" to analyticName
        ),
        vin = vehicle.vin,
    )
}
