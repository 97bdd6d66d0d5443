/*
 * Closed hierarchy of states: app visibility as foreground or background singletons, and an active
 * flow that is either finishing successfully or still in progress with flags for expected
 * preparation and user visibility.
 */
package trip.garrario

sealed class GarraRioState {
    sealed class AppVisibilityState : GarraRioState() {
        object InForeground : AppVisibilityState() {
            override fun toString(): String = "InForeground"
        }

        object InBackground : AppVisibilityState() {
            override fun toString(): String = "InBackground"
        }
    }

    sealed class ActiveFlowState : GarraRioState() {
        /**
         * Both active-flow cases must supply the vehicle, so callers can read it without first
         * checking which case they hold.
         */
        abstract val vehicle: GarraRioVehicleInfo

        data class FinishingSuccessfully(
            val rentalFlowId: String,
            override val vehicle: GarraRioVehicleInfo
        ) : ActiveFlowState()

        data class GoingThroughFlow(
            val rentalFlowId: String,
            override val vehicle: GarraRioVehicleInfo,
            val preparationExpected: Boolean,
            val userVisible: Boolean,
        ) : ActiveFlowState()
    }
}
