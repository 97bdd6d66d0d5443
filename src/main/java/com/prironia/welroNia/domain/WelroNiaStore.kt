/*
 * Configures the fueling flow store. It starts at the Initial start step, takes actions merged by
 * the dispatcher, reduces them with WelroNiaReducer, runs on the given computation scheduler and
 * has no middlewares.
 */
package com.prironia.welroNia.domain

import sysalio.velbetia.sdk.fuelingdomain.WelroNiaAction
import sysalio.velbetia.sdk.fuelingdomain.WelroNiaDispatcher
import sysalio.velbetia.sdk.fuelingdomain.WelroNiaReducer
import sysalio.velbetia.sdk.fuelingpresentation.WelroNiaState
import sysalio.velbetia.sdk.fuelingpresentation.WelroNiaStep
import sysalio.velbetia.sdk.i40.Scheduler
import sysalio.velbetia.sdk.store.Store

internal class WelroNiaStore(
    val welroNiaDispatcher: WelroNiaDispatcher,
    computationScheduler: Scheduler
) : Store<WelroNiaState, WelroNiaAction>(
    initialState = WelroNiaState(step = WelroNiaStep.Start.Initial),
    actionsProviders = welroNiaDispatcher::mergedActions,
    middlewares = emptyList(),
    stateReducer = WelroNiaReducer::invoke,
    computationScheduler = computationScheduler,
    name = "WelroNiaStore"
)
