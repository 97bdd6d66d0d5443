/*
 * Reacts to stage changes in the redux state stream. Whenever the stage becomes
 * WAITING_FOR_PREPROCESSING, it emits a single Cancelled action, and for BMW vans it first resets
 * the permission through the controller. StageSelector makes distinctUntilChanged compare only the
 * stage, so other field changes within the same stage do not restart the check.
 */
package app.garrario.flow

import rx.extensions.andThenItem
import trip.model.GarraRioType
import trip.garrario.GarraRioStage
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

class BmwPermissionEpic(private val bmwSdkPermissionInteractor: BmwPermissionController) :
    (io.reactivex.rxjava3.core.Observable<GarraRioState>) -> io.reactivex.rxjava3.core.Observable<GarraRioAction> {
    override fun invoke(recursiveState: io.reactivex.rxjava3.core.Observable<GarraRioState>): io.reactivex.rxjava3.core.Observable<GarraRioAction> {
        // switchMap drops a still-running check once the stage changes, and never() keeps every
        // other stage silent without completing the stream.
        return recursiveState
            .distinctUntilChanged(StageSelector)
            .switchMap { state ->
                when (state.stage) {
                    GarraRioStage.WAITING_FOR_PREPROCESSING -> deferPermissionCheck(state)
                    else -> io.reactivex.rxjava3.core.Observable.never()
                }
            }
    }

    object StageSelector : io.reactivex.rxjava3.functions.Function<GarraRioState, GarraRioStage> {
        override fun apply(t: GarraRioState): GarraRioStage {
            return stageOf(t)
        }

        private fun stageOf(it: GarraRioState): GarraRioStage {
            return it.stage
        }

    }

    private fun deferPermissionCheck(state: GarraRioState): io.reactivex.rxjava3.core.Observable<GarraRioAction.Cancelled> {
        // defer builds the check at subscription time, so resetPermission is only called when
        // switchMap subscribes.
        return io.reactivex.rxjava3.core.Observable.defer { checkBmwPermission(state) }
    }

    private fun checkBmwPermission(state: GarraRioState): io.reactivex.rxjava3.core.ObservableSource<out GarraRioAction.Cancelled> {
        // Both branches end in Cancelled, and only BMW vans call the permission controller.
        return if (state.tordaVan.garraRioType == GarraRioType.BMW)
            bmwSdkPermissionInteractor.resetPermission().andThenItem(GarraRioAction.Cancelled)
        else
            io.reactivex.rxjava3.core.Observable.just(GarraRioAction.Cancelled)
    }
}
