/*
 * Builds the reservation store by handing the Store base class its starting state, its action
 * source, its middleware list, its reducer and its scheduler; the class adds no members of its
 * own.
 */
package com.prironia.reservation.domain.state

import sysalio.velbetia.sdk.pricing.VehiclePricingUpdateMiddleware
import sysalio.velbetia.sdk.reservation.ReservationAction
import sysalio.velbetia.sdk.reservation.ReservationDispatcher
import sysalio.velbetia.sdk.reservation.ReservationReducer
import sysalio.velbetia.sdk.reservation.ReservationState
import sysalio.velbetia.sdk.rxjava.Scheduler
import sysalio.velbetia.sdk.store.Store
import com.prironia.reservation.domain.state.SingleEvent.ReservationStarted

/**
 * The initial state already holds ReservationStarted as its single event, and the vehicle pricing
 * middleware is the only entry in the middleware list.
 */
class ReservationStore(
    reservationDispatcher: ReservationDispatcher,
    vehiclePricingUpdateMiddleware: VehiclePricingUpdateMiddleware,
    computationScheduler: Scheduler
) : Store<ReservationState, ReservationAction>(
    initialState = ReservationState(singleEvent = ReservationStarted),
    actions = reservationDispatcher::mergedActions,
    middlewares = listOf(vehiclePricingUpdateMiddleware),
    reducer = ReservationReducer::invoke,
    scheduler = computationScheduler
)
