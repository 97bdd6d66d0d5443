/*
 * Publishes the result of the start-navigation command queued for the current attempt, once the
 * driver is in a trip. For each queue token it waits for both the first TRIP driver state and the
 * first queue result holding exactly one StartNavigationAction that was executed, then submits
 * that result. A missing token or an empty wait resets the repository instead, and a newer token
 * replaces any wait still pending for the previous one.
 */
package com.prironia.trip.garrario.bmw.destination

import sysalio.velbetia.sdk.bmwsdk.BmwSdkActionsExecutionResult
import sysalio.velbetia.sdk.commandsqueue.CommandsQueueResult
import sysalio.velbetia.sdk.commandsqueue.CommandsQueueToken
import sysalio.velbetia.sdk.garrario.PeldeDexAttemptQueueTokenRepository
import sysalio.velbetia.sdk.garrario.SelectedDestinationExecutionResultRepository
import sysalio.velbetia.sdk.supervisor.Supervisor
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.bmw.service.BmwSdkCommandsQueue
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

internal class SelectedDestinationExecutionResultSupervisor(
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
    private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    private val selectedDestinationExecutionResultRepository: SelectedDestinationExecutionResultRepository
) : Supervisor {

    private fun observeFirstTripState(): Single<DriverState> = cowDriverStateRepository.driverState
        .filter { it.isTripState() }
        .firstOrError()

    /**
     * Zip needs a value from both sources: if either completes empty, the zip is empty, and
     * defaultIfEmpty turns that into an empty Optional, which start treats as a reset.
     */
    private fun observeDestinationResult(queueToken: CommandsQueueToken): Single<Optional<BmwSdkActionsExecutionResult>> =
        Maybe.zip(
            observeFirstTripState().toMaybe(),
            observeExecutionResult(queueToken),
            { driverState, result -> result.toOptionalResult(driverState) }
        ).defaultIfEmpty(Optional.empty())

    private fun observeExecutionResult(queueToken: CommandsQueueToken): Maybe<BmwSdkActionsExecutionResult> =
        bmwSdkCommandsQueue.observeResult(queueToken)
            .filter { it.hasOnlyStartNavigation() }
            .map { it.getExecutionResult() }
            .filter { it.isNotFailed() }
            .firstElement()


    private fun BmwSdkActionsExecutionResult?.toOptionalResult(driverState: DriverState) = this.toOptional()
    /**
     * A batch such as [StartNavigationAction, another action] fails the size check, so results of
     * combined commands are ignored.
     */
    private fun CommandsQueueResult.hasOnlyStartNavigation() = this.actions.size == 1 && this.actions.all { it is StartNavigationAction }
    private fun CommandsQueueResult.getExecutionResult(): BmwSdkActionsExecutionResult = this.result
    /**
     * NotExecuted results are skipped, and the wait continues with later results for the same
     * token.
     */
    private fun BmwSdkActionsExecutionResult.isNotFailed() = this !is BmwSdkActionsExecutionResult.NotExecuted
    private fun DriverState.isTripState() = this == DriverState.TRIP

    private fun Optional<CommandsQueueToken>.loadDestination(): SingleSource<Optional<BmwSdkActionsExecutionResult>> = value
        ?.let { observeDestinationResult(it) }
        ?: Single.just(Optional.empty())

    override fun start() {
        // switchMapSingle disposes the pending Single when a new token arrives, so a late result
        // for an old token is never submitted.
        peldeDexAttemptQueueTokenRepository.observeQueueToken()
            .switchMapSingle { it.loadDestination() }
            .subscribeObservableStrictly {
                it.value
                    ?.let { selectedDestinationExecutionResultRepository.submit(it) }
                    ?: selectedDestinationExecutionResultRepository.reset()
            }
    }
}
