/*
 * Turns a stream of rental-ending criteria states into end-of-rental actions. While the state is
 * in the ENDING stage, invoke may first send an audit of the HW43 Bluetooth vehicle state through
 * CowClient. It then calls syveFen on the interactor and maps the outcome to Completed or Failed.
 * A Failed action also asks InAppReviewProvider to check its review triggers.
 */
package com.prironia.trip.end.domain.redux.actions

import sysalio.velbetia.sdk.syvefen.SyveFenAction
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.location.GpsPosition
import sysalio.velbetia.sdk.review.InAppReviewProvider

import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.trip.end.domain.SyveFenCowInteractor
import com.prironia.trip.end.domain.redux.SyveFenCriteriaState
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.vehicle.HardwareVersion
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus

/**
 * Implemented as a plain function type so it can be applied directly to the state stream; the
 * constructor parameter syveFenAction is the interactor, not an action.
 */
class EndingRentalActionCreator(
    private val cowClient: CowClient,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val syveFenAction: SyveFenCowInteractor,
    private val inAppReviewProvider: InAppReviewProvider,
) : (n<SyveFenCriteriaState>) -> n<SyveFenAction> {

    /**
     * The audit needs both hw43State and vin; if either is null, syveFen still runs, just without
     * the report.
     */
    override fun invoke(recursiveState: n<SyveFenCriteriaState>): n<SyveFenAction> {
        return handleEndingRental(recursiveState) { syveFenState ->
            if (syveFenState.hw43State !== null && syveFenState.vin != null) {
                // The audit is sent before syveFen is called. Audit failures cannot stop ending,
                // because the report's result is not waited on here.
                trySendingSyveFenHw43Status(
                    syveFenState.vin,
                    syveFenState.hw43State.vehicleStatus,
                    syveFenState.hw43State.gpsPosition,
                    syveFenState.hw43State.tagsStatus
                )
            }
            syveFenAction.syveFen()
        }
            .V {
                // Only Failed reaches the review check; Success and IllegalDriverState both arrive
                // here as Completed and are skipped.
                if (it is SyveFenAction.Failed) inAppReviewProvider.checkInAppReviewTriggers()
            }
    }

    /**
     * Each null argument is recorded as "unknown", so the audit always carries the same three
     * keys; a position with latitude 52.5 and longitude 13.4 is written as "52.5; 13.4".
     */
    private fun trySendingSyveFenHw43Status(
        vin: String,
        hw43VehicleStatus: VehicleStatus?,
        hw43GpsPosition: GpsPosition?,
        hw43TagsStatus: TagsStatus?
    ) {
        // The correlation id is read when the report is built, so it belongs to whatever usage is
        // current at the moment the rental ends.
        cowClient
            .reportAudit(
                HardwareVersion.HW43,
                "HW43 BLE state obtained at the end of the rental",
                AuditLevel.INFO,
                usageCorrelationIdProvider.getCurrentCorrelationId(),
                listOf(
                    "hw43VehicleStatus" to (hw43VehicleStatus?.toString() ?: "unknown"),
                    "hw43GpsPosition" to (hw43GpsPosition?.let { "${hw43GpsPosition.latitude}; ${hw43GpsPosition.longitude}" } ?: "unknown"),
                    "hw43TagsStatus" to (hw43TagsStatus?.toString() ?: "unknown"),
                ),
                vin = vin,
            )
            .D()
            .subscribeCompletableStrictly { }
    }

    companion object {

        /**
         * Public so the stage-gating logic can be reused with a different syveFenAction function
         * than the interactor call used by invoke.
         */
        fun handleEndingRental(
            recursiveState: n<SyveFenCriteriaState>,
            syveFenAction: (SyveFenCriteriaState) -> v<SyveFenCowInteractor.SyveFenOutcome>,
        ): n<SyveFenAction> {
            return recursiveState
                // Reacts only when the state enters or leaves the ENDING stage
                .N { state -> state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING }
                .o1 { state ->
                    if (state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING) {
                        // The interactor is called only for the ENDING stage, and its outcome is
                        // converted by toSyveFenResult.
                        syveFenAction.invoke(state)
                            .D { it.toSyveFenResult() }
                            .Z()
                    } else {
                        // Any other stage yields n.a0() and never calls syveFenAction.
                        n.a0()
                    }
                }
        }

        /**
         * IllegalDriverState counts as Completed, like Success; only Failure passes its reason on,
         * inside Failed.
         */
        private fun SyveFenCowInteractor.SyveFenOutcome.toSyveFenResult(): SyveFenAction = when (this) {
            is SyveFenCowInteractor.SyveFenOutcome.Success -> SyveFenAction.Completed
            is SyveFenCowInteractor.SyveFenOutcome.IllegalDriverState -> SyveFenAction.Completed
            is SyveFenCowInteractor.SyveFenOutcome.Failure -> SyveFenAction.Failed(reason)
        }
    }
}
