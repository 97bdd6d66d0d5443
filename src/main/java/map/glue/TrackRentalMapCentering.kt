/*
 * Moves the camera to the latest rental bounds while the connectivity relay reports enabled, and
 * starts only once the map is ready. The subscription is made in onAttach and disposed in
 * onDetach.
 */
package map.glue

import android_base.AutoDispose
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.overlay2.MapLifecycle
import map.MapModel
import map.camera.ui.CameraComponent
import ui.contracts.BoundsSource
import rx.observers.subscribeStrictly
import trip.ConnectivityEnabledRelay

/**
 * Positions the map to the bounds from [rentalMapBoundsInteractor]
 * whenever [rentalCameraAnimationProvider] reports enabled.
 */
@Injectable
internal class TrackRentalMapCentering(
        private val mapModel: MapModel,
        private val rentalCameraAnimationProvider: ConnectivityEnabledRelay,
        private val rentalMapBoundsInteractor: BoundsSource,
    private val cameraView: CameraComponent,
    ) : MapLifecycle, AutoDispose by AutoDispose() {

        private fun subscribeToPeldeDexMapCentering(): Disposable {
            // combineLatest emits once both sources have emitted, and then on each change of
            // either source; the filter drops pairs whose flag is false. For example, enabled true
            // with bounds B1 moves to B1, new bounds B2 move to B2, false blocks further moves,
            // and true again moves back to B2.
            val rentalChanged = Observable
                .combineLatest(
                    rentalCameraAnimationProvider.observeEnabled(),
                    rentalMapBoundsInteractor.observe(),
                ) { animate, bounds -> animate to bounds }
                .filter { animateBoundsPair -> animateBoundsPair.first }
                .map { it.second }
            return mapModel
                .awaitMapCompletion()
                .andThen(rentalChanged)
                .subscribeStrictly {
                    cameraView.moveToBounds(it)
                }
        }

        override fun onAttach() {
            subscribeToPeldeDexMapCentering().autoDispose("MapView.subscribeToPeldeDexMapCentering")
        }

        override fun onDetach() {
            disposeAll()
        }
    }
