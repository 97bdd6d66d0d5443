/*
 * Turns domain camera updates into CameraActions bound to the map controller once that controller
 * becomes available. Initial updates from CameraInitializer and later ones from
 * FutureCameraUpdateInteractor are merged into one stream. Each update is then translated through
 * CameraUpdates into a Google Maps update. updateBounds and clear are only forwarded to the same
 * interactor that feeds observeCameraActions.
 */
package map.camera.domain

import app.map.MapController
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable
import map2.CameraUpdates
import map2.CameraAction as ClearableCamera
import com.google.android.gms.maps.CameraUpdate as MapCameraUpdate
import ui.contracts.ObservableAwaiter

@dagger.Reusable
class CameraUpdateStream(
    private val mapProviderFactory: CameraUpdates,
    private val mapModel: ObservableAwaiter,
    private val initialCameraUpdateProvider: CameraInitializer,
    private val futureCameraUpdateInteractor: FutureCameraUpdateInteractor
) : ClearableCamera {

    override fun clear() {
        futureCameraUpdateInteractor.clear()
    }

    fun updateBounds(latLngBounds: LatLngBounds) {
        futureCameraUpdateInteractor.onBoundsChanged(latLngBounds)
    }

    // Once the map is available, every camera update is turned into an action on that map.
    fun observeCameraActions(): Observable<CameraAction> {
        // Nothing is emitted until the awaited map controller arrives. That controller is then
        // both handed to the interactor and stored in every action.
        return mapModel.await().flatMapObservable {
            val futureCameraUpdates = futureCameraUpdateInteractor.observeCameraUpdates(it)
            val initialCameraUpdates = initialCameraUpdateProvider.getInitialCameraUpdates()
            // merge subscribes to both streams together, so initial and future updates can
            // interleave rather than all initial ones coming first.
            Observable.merge(futureCameraUpdates, initialCameraUpdates)
                .map { cameraUpdate ->
                    cameraUpdate.toCameraAction(it)
                }
        }
    }

    private fun CameraUpdate.toCameraAction(map: MapController): CameraAction {
        // The when is exhaustive over the sealed hierarchy, so a new CameraUpdate subtype fails to
        // compile here until it gets a branch.
        return when (this) {
            is CameraUpdate.MoveUpdate -> this.toMoveAction(map)
            is CameraUpdate.AnimateUpdate.AnimatePointUpdate -> this.toAnimatePointAction(map)
            is CameraUpdate.AnimateUpdate.AnimateBoundsUpdate -> this.toAnimateBoundsAction(map)
            is CameraUpdate.AnimateDurationUpdate -> this.toAnimateDurationAction(map)
        }
    }

    /**
     * Bounds and point animations both end as AnimateCameraAction; only the built Google Maps
     * update tells them apart.
     */
    private fun CameraUpdate.AnimateUpdate.AnimateBoundsUpdate.toAnimateBoundsAction(map: MapController): CameraAction.AnimateCameraAction {
        return CameraAction.AnimateCameraAction(
            map = map,
            cameraUpdate = makeLatLngBoundsUpdate(this.latLngBounds, this.padding)
        )
    }

    private fun CameraUpdate.AnimateUpdate.AnimatePointUpdate.toAnimatePointAction(map: MapController): CameraAction.AnimateCameraAction {
        return CameraAction.AnimateCameraAction(
            map = map,
            cameraUpdate = makeLatLngZoomUpdate(this.latLng, this.zoom)
        )
    }

    private fun CameraUpdate.AnimateDurationUpdate.toAnimateDurationAction(map: MapController): CameraAction.AnimateDurationCameraAction {
        return CameraAction.AnimateDurationCameraAction(
            map = map,
            cameraUpdate = makeLatLngZoomUpdate(this.latLng, this.zoom),
            duration = this.duration
        )
    }

    /**
     * Uses the same lat/lng-and-zoom builder as the animated cases; only the action type says to
     * move without animation.
     */
    private fun CameraUpdate.MoveUpdate.toMoveAction(map: MapController): CameraAction.MoveCameraAction {
        return CameraAction.MoveCameraAction(
            map = map,
            cameraUpdate = makeLatLngZoomUpdate(this.latLng, this.zoom),
        )
    }

    private fun makeLatLngZoomUpdate(latLng: LatLng, zoom: Float): MapCameraUpdate {
        return mapProviderFactory.newLatLngZoom(latLng, zoom)
    }

    private fun makeLatLngBoundsUpdate(latLngBounds: LatLngBounds, padding: Int): MapCameraUpdate {
        return mapProviderFactory.newLatLngBounds(latLngBounds, padding)
    }
}
