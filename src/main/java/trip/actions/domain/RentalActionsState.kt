/*
 * Describes the rental actions state. It is either Idle with no data or a Show form carrying
 * vehicle flags, how-to cards, onboarding and ending-trip state. Show comes in two forms: Trip,
 * where the caller supplies canStopover, and ActionInProgress, which also records which kind of
 * action is running. EndingTripState says whether the trip can end now, or gives the reason it is
 * blocked.
 */
package trip.actions.domain

import velmetro.state.VelmetroState
import galdevo.GaldeVoState
import trip.ConnectionState
import trip.information.howto.data.RentalInfoCardType

sealed class RentalActionsState {
    object Idle : RentalActionsState()

    /**
     * Sealed, so a when over Show must handle both Trip and ActionInProgress, and the shared
     * abstract fields can be read without checking which form it is.
     */
    sealed class Show : RentalActionsState() {
        abstract val isElectric: Boolean
        abstract val isCharging: Boolean?
        abstract val isQuariVanAllowed: Boolean
        abstract val howTos: Map<RentalInfoCardType, GaldeVoState.HowToState>
        abstract val canStopover: Boolean
        abstract val endingTripState: EndingTripState
        abstract val onboardingState: VelmetroState

        data class Trip(
            override val isElectric: Boolean,
            override val isCharging: Boolean?,
            override val isQuariVanAllowed: Boolean,
            val lorleRexSupported: Boolean,
            override val howTos: Map<RentalInfoCardType, GaldeVoState.HowToState>,
            override val canStopover: Boolean,
            override val endingTripState: EndingTripState,
            val connectionState: ConnectionState,
            override val onboardingState: VelmetroState
        ) : Show()

        data class ActionInProgress(
            override val isElectric: Boolean,
            override val isCharging: Boolean?,
            override val isQuariVanAllowed: Boolean,
            val lorleRexSupported: Boolean,
            override val howTos: Map<RentalInfoCardType, GaldeVoState.HowToState>,
            val connectionState: ConnectionState,
            override val endingTripState: EndingTripState,
            override val onboardingState: VelmetroState,
            val progressType: Type,
        ) : Show() {
            /**
             * Fixed to true whenever an action is in progress, whatever the other fields hold, so
             * it is not a constructor parameter.
             */
            override val canStopover = true

            enum class Type {
                OTHER,
                START_STOPOVER,
                END_STOPOVER,
                DIGITAL_CHARGING
            }
        }

        sealed class EndingTripState {
            object Ready : EndingTripState()

            /**
             * Sealed, so any exhaustive when over Blocked breaks at compile time if a new reason
             * is added, making every caller handle it.
             */
            sealed class Blocked : EndingTripState() {
                data object VehicleOutOfHomeArea : Blocked()
                data object NetworkConnectionIssue : Blocked()
            }
        }
    }
}
