/*
 * Presents state to a view unchanged, by passing an identity mapper to the base start/stop
 * presenter.
 */
package com.prironia.framework

import sysalio.velbetia.sdk.core.Observable
import sysalio.velbetia.sdk.core.Scheduler

open class SimpleStartStopPresenter<State>(
    stateObservable: Observable<State>,
    scheduler: Scheduler,
    delayErrors: Boolean = false
) : BaseSimpleStartStopPresenter<State, State>(stateObservable, scheduler, delayErrors, { it })
