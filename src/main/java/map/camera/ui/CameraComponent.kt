/*
 * Connects an activity's map camera to its presenter. On start the component passes itself to the
 * presenter as the state view. It then applies each camera state it receives to the map. On stop
 * it asks the presenter to end observation. Bounds and clear requests go straight through to the
 * presenter.
 */
package map.camera.ui

import androidUtils.LogScope
import androidx.activity.ComponentActivity
import com.google.android.gms.maps.model.LatLngBounds
import framework.StateView
import scopes.Injectable
import lifecycle.LifecycleCallbacks
import framework.lifecycle.addLifecycleToActivity as bindLifecycle
import app.logging3.Logger2 as Logger
import map.camera.domain.NoOpCameraCallback
import map2.CameraAction as CameraControl

@Injectable
class CameraComponent(
    componentActivity: ComponentActivity,
    private val cameraPresenter: CameraPresenter
) : LifecycleCallbacks, StateView<CameraState>, CameraControl {

    init {
        // Receive the activity's lifecycle callbacks.
        componentActivity.bindLifecycle(this)
    }

    private fun applyState(state: CameraState) {
        // Move states call snapCamera and plain animate states call moveCamera. Only the duration
        // variant calls animateCamera, with its duration and a no-op completion callback.
        when (state) {
            is CameraState.MoveCameraState -> state.map.snapCamera(state.cameraUpdate)
            is CameraState.AnimateCameraState -> state.map.moveCamera(state.cameraUpdate)
            is CameraState.AnimateDurationCameraState -> state.map.animateCamera(
                state.cameraUpdate, state.duration, NoOpCameraCallback
            )
        }
    }

    /**
     * A ClassCastException from the map call is logged under the map scope and swallowed, so that
     * state is dropped and the exception does not reach the caller of updateState.
     */
    private fun applyStateSafely(state: CameraState) = try {
        applyState(state)
    } catch (e: ClassCastException) {
        Logger.error(
            LogScope.MAP,
            "Mismatch between animation and Google map. Will not execute operation"
        )
    }

    override fun clear() = cameraPresenter.clear()

    fun moveToBounds(latLngBounds: LatLngBounds) = cameraPresenter.moveToBounds(latLngBounds)

    override fun updateState(state: CameraState) = applyStateSafely(state)

    override fun onStart() = cameraPresenter.onStart(this)

    override fun onStop() = cameraPresenter.stopObserving()
}
