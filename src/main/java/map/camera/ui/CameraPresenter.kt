/*
 * Turns the domain camera action stream into view states. onStart subscribes, maps each action
 * through CameraStateMapper, switches to the mainThread scheduler and pushes the result to the
 * view. stopObserving disposes that subscription and saves the last camera position. onStart must
 * run before stopObserving, because the disposable is only assigned in onStart.
 */
package map.camera.ui

import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Scheduler
import framework.StateView
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import io.reactivex.rxjava3.disposables.Disposable
import map.camera.domain.CameraAction
import map.camera.domain.CameraUpdateStream
import map.camera.domain.LastCameraPositionSaver
import map2.CameraAction as CameraControl
import rx.observers.subscribeStrictly as subscribeStrictlyObservable

@Injectable
class CameraPresenter(
    private val cameraInteractor: CameraUpdateStream,
    private val lastCameraPositionInteractor: LastCameraPositionSaver,
    private val mainThread: Scheduler
) : CameraControl {

    /**
     * Reading this before onStart assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var disposable: Disposable

    override fun clear() {
        cameraInteractor.clear()
    }

    fun moveToBounds(latLngBounds: LatLngBounds) {
        cameraInteractor.updateBounds(latLngBounds)
    }

    fun onStart(view: StateView<in CameraState>) {
        disposable = cameraInteractor.observeCameraActions()
            .map(CameraStateMapper)
            .observeOn(mainThread)
            .subscribeStrictlyObservable { view.updateState(it) }
    }

    fun stopObserving() {
        // Disposing first stops further view updates before the position is saved.
        disposable.dispose()
        lastCameraPositionInteractor.saveCameraPosition()
    }

    // Turns domain camera actions into the view states the map applies.
    private object CameraStateMapper : Function<CameraAction, CameraState> {
        /**
         * Each variant copies map and update unchanged; only the duration variant carries its
         * extra field across.
         */
        override fun apply(action: CameraAction): CameraState = when (action) {
            is CameraAction.MoveCameraAction -> CameraState.MoveCameraState(
                action.map, action.cameraUpdate
            )
            is CameraAction.AnimateCameraAction -> CameraState.AnimateCameraState(
                action.map, action.cameraUpdate
            )
            is CameraAction.AnimateDurationCameraAction -> CameraState.AnimateDurationCameraState(
                action.map, action.cameraUpdate, action.duration
            )
        }
    }
}
