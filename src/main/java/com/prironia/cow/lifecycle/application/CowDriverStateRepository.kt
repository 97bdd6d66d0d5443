/*
 * Tracks the driver state, starting at UNDEFINED. onDriverDataChanged stores the full DriverData
 * and then forwards its state. disconnected() returns the state to UNDEFINED, which
 * CowConnectionManager triggers on restarts and disconnects. The driverState stream also clears
 * the stored reservation whenever a state counts as a rental.
 */
package com.prironia.cow.lifecycle.application

import sysalio.velbetia.sdk.fq.isInRentState
import sysalio.velbetia.sdk.gd.Logger
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.jl.shareReplay
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.qk.ReservationRepository
import sysalio.velbetia.sdk.yx.b
import com.prironia.cow.driver.incoming.DriverData
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.utils.LogScope

class CowDriverStateRepository(
    private val cowAnalytics: CowAnalytics,
    private val reservationRepository: a<ReservationRepository>,
    private val cowDriverDataRepository: a<CowDriverDataRepository>
) {
    private val driverSubject = b.R1(DriverState.UNDEFINED)

    /**
     * Each state passing through that isInRentState accepts starts a reservation clear, whose
     * completion is ignored by the empty block.
     */
    val driverState: n<DriverState> = n.D {
        driverSubject.V { driverState ->
            if (driverState.isInRentState()) {
                Logger.info(LogScope.RESERVATION, "Clearing the reservation, because the user is in a rental now.")
                reservationRepository.get().completableClear().subscribeCompletableStrictly { }
            }
            Logger.debug(LogScope.COW_INTERNAL, "Current driver state: $driverState")
        }.L()
    }.shareReplay()

    fun onDriverDataChanged(event: DriverData) {
        // Stored before the state is pushed, so storage already holds this event when the new
        // state reaches observers.
        cowDriverDataRepository.get().put(event)
        onDriverStateChanged(event.state)
    }

    fun disconnected() {
        driverSubject.accept(DriverState.UNDEFINED)
    }

    fun onDriverStateChanged(state: DriverState) {
        // This is true whenever the current value is UNDEFINED. After each disconnected() reset,
        // for example, the next state counts as a first sync again and onFirstDriverSync fires
        // again.
        val isFirstSync = driverSubject.S1() == DriverState.UNDEFINED
        if (isFirstSync) cowAnalytics.onFirstDriverSync()
        driverSubject.accept(state)
    }
}
