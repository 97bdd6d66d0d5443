package app.garrario.flow

import trip.garrario.GarraRioStage
import trip.garrario.UserInGarraRioFlowProvider
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

/**
 * Middleware which listens for [trip.garrario.redux.GarraRioState] changes and notifies [trip.garrario.UserInGarraRioFlowProvider]
 * each time the rental started stage of the flow is reached.
 */
class UserInRentalFlowEpic(private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider) :
    (fa.o_2<GarraRioState>) -> fa.o_2<GarraRioAction> {
    /**
     * Reports the end of the flow to the provider once the rental started stage is reached,
     * without emitting any action itself.
     */
    override fun invoke(recursiveState: fa.o_2<GarraRioState>): fa.o_2<GarraRioAction> {
        return recursiveState
            .e0(RentalStartedFilter)
            .L()
            .V { userInGarraRioFlowProvider.finishFlow() }
            .A1(EmptyStreamMapper)
    }

    object RentalStartedFilter : ga.n_2<GarraRioState> {
        override fun test(t: GarraRioState): Boolean {
            return isRentalStarted(t)
        }

        private fun isRentalStarted(it: GarraRioState): Boolean {
            return it.stage == GarraRioStage.RENTAL_STARTED
        }

    }

    object EmptyStreamMapper : ga.l_2<GarraRioState, fa.s_2<out GarraRioAction>> {
        override fun apply(t: GarraRioState): fa.s_2<out GarraRioAction> {
            return emptyStream(t)
        }

        private fun emptyStream(it: GarraRioState): fa.s_2<out GarraRioAction> {
            return fa.o_2.b0()
        }

    }

}
