/*
 * Lets one hw43 action run at a time and reports its outcome to the caller that submitted it.
 * submitAndObserve stores the action as the desired one, starts Hw43ActionService, and then waits
 * for the next result. observeDesiredAction exposes the pending action. reportFailure ends that
 * action by clearing it and publishing either the throwable or an empty result.
 */
package com.prironia.trip.hw43

import android.content.Context
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.relayextensions.asState
import sysalio.velbetia.sdk.rxextensions.execute
import com.prironia.rx.model.Optional
import com.prironia.rx.model.Optional.Companion.empty
import com.prironia.rx.model.toOptional
import com.prironia.trip.hw43.service.Hw43ActionService
import com.prironia.utils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class Hw43ActionsDispatchInteractor(private val context: Context) {

    /**
     * Holds the pending action. Empty means idle, so the first submit is accepted.
     */
    private val desiredActionRelay = BehaviorRelay.createDefault(empty<ActionsType>())
    /**
     * A PublishRelay keeps no past value, so a result emitted while nobody observes is lost.
     */
    private val actionResultRelay = PublishRelay.create<Optional<Throwable>>()

    /**
     * distinctUntilChanged keeps observers from seeing the same action, or repeated empties, twice
     * in a row.
     */
    fun observeDesiredAction(): Observable<Optional<ActionsType>> = desiredActionRelay.distinctUntilChanged()

    fun reportFailure(throwable: Throwable?) {
        desiredActionRelay.accept(empty())
        actionResultRelay.accept(throwable.toOptional())
    }

    //region actions dispatching

    fun submitAndObserve(actionsType: ActionsType): Completable = actionResult().execute {
        val success = submitAction(actionsType)

        // A rejected submit surfaces to the caller as ConcurrentActionException.
        if (!success) {
            throw ConcurrentActionException()
        }
    }

    private fun submitAction(type: ActionsType): Boolean {
        val currentAction = desiredActionRelay.asState().value
        if (currentAction != null) {
            Logger.error(LogScope.HW43_ACTIONS, "Rejection actions ${type.name} due to action already being executed")
            return false
        }

        Logger.info(LogScope.HW43_ACTIONS, "Submitting actions ${type.name}...")
        desiredActionRelay.accept(type.toOptional())
        context.startService(Hw43ActionService.intentFor(context))
        return true
    }

    /**
     * Only the first result ends the call. A non-null error is rethrown and becomes onError;
     * otherwise the Completable completes.
     */
    private fun actionResult() = actionResultRelay
        .doOnNext { (error) ->
            error?.let { throw it }
        }
        .take(1)
        .ignoreElements()
    //endregion

    class ConcurrentActionException : RuntimeException("Can't execute 2 actions at the same time")
}
