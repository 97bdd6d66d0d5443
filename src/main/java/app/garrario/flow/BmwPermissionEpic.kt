package app.garrario.flow

import rx.extensions.andThenItem
import trip.model.GarraRioType
import trip.garrario.GarraRioStage
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

/**
 * Epic that, once the flow waits for preprocessing, resets the BMW SDK permission for BMW rentals
 * and then cancels the start; other rental types are cancelled straight away.
 */
class BmwPermissionEpic(private val bmwSdkPermissionInteractor: BmwPermissionController) :
    (fa.o_2<GarraRioState>) -> fa.o_2<GarraRioAction> {
    override fun invoke(recursiveState: fa.o_2<GarraRioState>): fa.o_2<GarraRioAction> {
        return recursiveState
            .N(StageSelector)
            .A1 { state ->
                when (state.stage) {
                    // Every other stage maps to an empty stream, so this epic emits nothing
                    // outside the preprocessing wait.
                    GarraRioStage.WAITING_FOR_PREPROCESSING -> deferPermissionCheck(state)
                    else -> fa.o_2.O0()
                }
            }
    }

    object StageSelector : ga.l_2<GarraRioState, GarraRioStage> {
        override fun apply(t: GarraRioState): GarraRioStage {
            return stageOf(t)
        }

        private fun stageOf(it: GarraRioState): GarraRioStage {
            return it.stage
        }

    }

    private fun deferPermissionCheck(state: GarraRioState): fa.o_2<GarraRioAction.Cancelled> {
        // Wrapped in a deferred source so the type check and the permission reset run only when
        // subscribed, not when the stage is seen.
        return fa.o_2.C { checkBmwPermission(state) }
    }

    private fun checkBmwPermission(state: GarraRioState): fa.s_2<out GarraRioAction.Cancelled> {
        return if (state.tordaVan.garraRioType == GarraRioType.BMW)
            // Cancelled is emitted only after the reset completes; if the reset fails, the error
            // propagates and no Cancelled follows.
            bmwSdkPermissionInteractor.resetPermission().andThenItem(GarraRioAction.Cancelled)
        else
            fa.o_2.E0(GarraRioAction.Cancelled)
    }
}
