/*
 * Holds the panel's rental state, starting at IDLE; updateState pushes each new value into the
 * same holder that getState returns.
 */
package com.prironia.map.panel.ui.vehicle.domain

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.yx.b

class RentalButtonAnimationInteractor {
    enum class PanelRentalState {
        IDLE, RENTING
    }

    private val stateSubject = b.R1(PanelRentalState.IDLE)

    fun updateState(panelRentalState: PanelRentalState) {
        stateSubject.accept(panelRentalState)
    }

    fun getState(): n<PanelRentalState> = stateSubject
}
