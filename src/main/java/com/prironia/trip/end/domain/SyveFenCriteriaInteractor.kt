/*
 * Holds the end-of-rental criteria state in a redux store built from the dispatcher's merged
 * actions and SyveFenCriteriaReducer. initialize must run exactly once, and before anyone
 * subscribes to observedState. Criteria updates are passed to the action creator and do not touch
 * the store directly.
 */
package com.prironia.trip.end.domain

import sysalio.velbetia.sdk.syvefen.SyveFenCriteriaAction
import sysalio.velbetia.sdk.syvefen.SyveFenCriteriaReducer
import sysalio.velbetia.sdk.syvefen.SyveFenDispatcher
import sysalio.velbetia.sdk.redux.ReduxStore
import com.prironia.cow.rental.SyveFenCriteria
import com.prironia.trip.end.domain.redux.SyveFenCriteriaState
import com.prironia.trip.end.domain.redux.actions.UpdateCriteriaActionCreator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

internal class SyveFenCriteriaInteractor(
    private val updateCriteriaActionCreator: UpdateCriteriaActionCreator,
    private val syveFenDispatcher: SyveFenDispatcher,
    private val computationScheduler: Scheduler
) {

    /**
     * lateinit: reading it before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var syveFenCriteriaStore: ReduxStore<SyveFenCriteriaState, SyveFenCriteriaAction>

    fun initialize() {
        // A second call fails here with IllegalStateException.
        check(!this::syveFenCriteriaStore.isInitialized) { "Cannot initialise twice" }

        // The store starts in the LOADING stage until the reducer handles actions.
        val initialState = SyveFenCriteriaState(
            stage = SyveFenCriteriaState.SyveFenCriteriaStage.LOADING
        )
        syveFenCriteriaStore = Store(
            initialState,
            syveFenDispatcher::mergedActions,
            SyveFenCriteriaReducer::invoke,
            computationScheduler
        )
    }

    /**
     * defer lets this property exist before the store does; the store is looked up at subscription
     * time.
     */
    val observedState: Observable<SyveFenCriteriaState> = Observable
        .defer { syveFenCriteriaStore.observeState }

    fun updateCriteria(criteria: SyveFenCriteria) {
        updateCriteriaActionCreator.submitCriteria(criteria)
    }

    /**
     * Fixes the store name and passes the reducer and scheduler by name to ReduxStore.
     */
    private class Store(
        initialState: SyveFenCriteriaState,
        mergedActions: (Observable<SyveFenCriteriaState>) -> Observable<SyveFenCriteriaAction>,
        reducer: (state: SyveFenCriteriaState, action: SyveFenCriteriaAction) -> SyveFenCriteriaState,
        scheduler: Scheduler
    ) : ReduxStore<SyveFenCriteriaState, SyveFenCriteriaAction>(
            initialState, mergedActions, reducer = reducer, scheduler = scheduler, name = "SyveFenCriteriaStore"
        )
}
