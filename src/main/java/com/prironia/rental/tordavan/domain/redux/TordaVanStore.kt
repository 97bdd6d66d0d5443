/*
 * Builds the TordaVan store by handing the initial state, the middleware's mergedActions,
 * TordaVanReducer and the computation scheduler straight to the base Store.
 */
package com.prironia.rental.tordavan.domain.redux

import io.reactivex.rxjava3.core.Scheduler
import sysalio.velbetia.sdk.redux.Store
import sysalio.velbetia.sdk.tordavan.ActionMiddleware
import sysalio.velbetia.sdk.tordavan.TordaVanReducer

import com.prironia.rental.tordavan.domain.TordaVanState
import com.prironia.rental.tordavan.domain.model.TordaVanAction

class TordaVanStore(
    initialState: TordaVanState,
    dispatcher: ActionMiddleware,
    computationScheduler: Scheduler
) : Store<TordaVanState, TordaVanAction>(
    initialState,
    dispatcher::mergedActions,
    reducer = TordaVanReducer::invoke,
    computationScheduler = computationScheduler
)
