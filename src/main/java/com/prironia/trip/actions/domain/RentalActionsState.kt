/*
 * Models what the rental action panel shows: either nothing (Inactive) or a Show variant that
 * carries the flags the panel's buttons read. Trip is the idle state, and ActionInProgress is used
 * while an operation is pending. Both Show variants also carry the lorleRexSupported flag and the
 * connection state. ActionInProgress has no constructor value for canStopover and always reports
 * true, while progressType picks which button gets the indicator.
 */
package com.prironia.trip.actions.domain

import sysalio.velbetia.sdk.connection.ConnectionState
import sysalio.velbetia.sdk.howto.HowTos
import com.prironia.trip.information.howto.data.RentalInfoCardType

sealed class RentalActionsState {
    object Inactive: RentalActionsState()
    /**
     * Code that only needs the shared button flags can read them through Show without checking
     * which variant it holds.
     */
    sealed class Show: RentalActionsState() {
        abstract val isElectric: Boolean
        abstract val howTos: Map<RentalInfoCardType, HowTos.HowTo>
        abstract val canStopover: Boolean
        abstract val canSendDestination: Boolean
        abstract val canEndTrip: Boolean
        abstract val shouldShowFuelIncentiveDot: Boolean

        data class Trip(
            override val isElectric: Boolean,
            val lorleRexSupported: Boolean,
            override val howTos: Map<RentalInfoCardType, HowTos.HowTo>,
            override val canStopover: Boolean,
            override val canSendDestination: Boolean,
            override val canEndTrip: Boolean,
            val connectionState: ConnectionState,
            override val shouldShowFuelIncentiveDot: Boolean,
        ): Show()

        data class ActionInProgress(
            override val isElectric: Boolean,
            val lorleRexSupported: Boolean,
            override val howTos: Map<RentalInfoCardType, HowTos.HowTo>,
            val progressType: Type,
            override val canSendDestination: Boolean,
            val connectionState: ConnectionState,
            override val canEndTrip: Boolean,
            override val shouldShowFuelIncentiveDot: Boolean,
        ): Show() {

            /**
             * The progressType determines for which button the progress indicator should be shown.
             */
            override val canStopover: Boolean = true

            /**
             * Each value names the button whose pending action is shown; OTHER is the value for a
             * pending action that is none of the three named ones.
             */
            enum class Type {
                OTHER,
                NAVIGATION,
                START_STOPOVER,
                END_STOPOVER
            }
        }
    }
}
