/*
 * Holds the latest driver state, starting at UNDEFINED, and exposes it as one shared Observable.
 * disconnected resets the state to UNDEFINED. onDriverStateChanged reports the first sync to
 * analytics and then pushes the new state. The lambda passed to b clears the V1 reservation
 * whenever a state shows the user in a rental.
 */
package com.prironia.cow.lifecycle.application

import c.g.b.b_2

import com.prironia.cow.driver.incoming.DriverState
import com.prironia.reservation.data.ReservationRepository
import com.prironia.rx.diffingShare
import com.prironia.rx.interop.downgrade
import com.prironia.utils.SupportLog
import com.prironia.utils.userIsInARental

import d.a_2

import rx.Observable

open class CowDriverStateProvider(
    private val cowAnalytics: CowAnalytics,
    private val reservationRepository: a_2<ReservationRepository>
) {
    private val driverSubject: b_2<DriverState> = b_2.e(DriverState.UNDEFINED)

    /**
     * defer builds the chain over driverSubject separately for each subscriber, and diffingShare
     * then shares the result.
     */
    open val driverState: Observable<DriverState> =
        Observable.defer<DriverState> {
            driverSubject.b {
                if (it.userIsInARental) {
                    SupportLog.log(SupportLog.Scope.RESERVATION, "Clearing the reservation, because the user is in a rental now.")
                    // The subscription is not kept, so the clearing runs apart from this stream
                    // and its result is ignored.
                    reservationRepository.get().clearV1Reservation().subscribe()
                }
            }
                .c()
                .downgrade()
        }
            .diffingShare()

    open fun disconnected() {
        driverSubject.accept(DriverState.UNDEFINED)
    }

    open fun onDriverStateChanged(event: DriverState) {
        // onFirstDriverSync fires only when this check sees UNDEFINED, which holds at start and
        // after each disconnected call.
        if (driverSubject.r() == DriverState.UNDEFINED) {
            cowAnalytics.onFirstDriverSync()
        }
        driverSubject.accept(event)
    }
}
