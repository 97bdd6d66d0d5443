/*
 * Drives the map's indoor setting from the location-permission state once the map is available.
 * The map is awaited, the state stream is subscribed on the io scheduler and paired with that map,
 * and each pair is handled on the main thread. The subscription is made in onAttach and ended in
 * onDetach.
 */
package map.glue

import android.annotation.SuppressLint
import android_base.AutoDispose
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import app.overlay2.MapLifecycle
import map.MapModel
import app.location.permission.LocationPermissionState.Idle
import app.location.permission.LocationPermissionState.Requested
import app.location.permission.LocationPermissionStateStore
import rx.observers.subscribeStrictly

@Injectable
internal class HandleLocationPermission(
    private val mapModel: MapModel,
    private val locationPermissionGrantedInteractor: LocationPermissionStateStore,
    private val mainThread: Scheduler,
    private val ioScheduler: Scheduler,
) : MapLifecycle,
    AutoDispose by AutoDispose() {

    @SuppressLint("MissingPermission")
    private fun enableMyLocationOnPermissionGranted(): Disposable {
        // Each state emission is paired with the same map instance, so the main-thread handler
        // never has to look the map up again.
        val permissionGranted = mapModel.awaitMap()
            .observeOn(ioScheduler)
            .flatMapObservable { map ->
                locationPermissionGrantedInteractor.state.map { map to it }
            }
            .observeOn(mainThread)
        // States other than Idle, RationaleNeeded and Granted leave the map unchanged.
        return permissionGranted.subscribeStrictly { (map, state) ->
            when (state) {
                Idle ->
                    map.setIndoorEnabled(false)
                Requested.RationaleNeeded ->
                    map.setIndoorEnabled(true)
                Requested.Granted -> {
                    // toggle off first so that enabling is applied again
                    map.setIndoorEnabled(false)
                    map.setIndoorEnabled(true)
                }

                else -> {}
            }
        }
    }

    override fun onAttach() {
        enableMyLocationOnPermissionGranted().autoDispose("HandleLocationPermission.attachOnStart")
    }

    override fun onDetach() {
        disposeAll()
    }
}
