/*
 * Works out the first camera movements for the map at start-up. getInitialCameraUpdates asks
 * InitialCameraUpdateTypeProvider which start case applies and returns one of three Rx pipelines:
 * an in-memory position replayed at once, a persisted position followed by the user's location, or
 * a persisted position backed by a geocoder lookup. Every result is a CameraUpdate, either an
 * instant MoveUpdate or an animated point update.
 */
package map.camera.domain

import camera.LastCameraPositionStorage
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.AnalyticsTracker
import scopes.Injectable
import app.location3.GeocoderSearch
import userLocation.UserLocationStreams

@Injectable
class CameraInitializer(
    private val geocoder: GeocoderSearch,
    private val userLocationProvider: UserLocationStreams,
    private val initialCameraUpdateTypeProvider: InitialCameraUpdateTypeProvider,
    private val lastCameraPositionPersistentRepository: LastCameraPositionStorage,
    private val analytics: AnalyticsTracker,
) {
    fun getInitialCameraUpdates(): Observable<CameraUpdate> {
        val cameraStartType: CameraStartType = initialCameraUpdateTypeProvider.getInitialCameraUpdateType()
        // Example: NoResumeType with a stored position emits MoveUpdate(stored target, stored
        // zoom) and then MoveUpdate(user location, 15f). DefaultStartType emits exactly one
        // update. ResumeToSavedPositionType emits one MoveUpdate without reading storage at all.
        return when (cameraStartType) {
            is CameraStartType.NoResumeType -> {
                toCameraUpdateObservable()
            }
            is CameraStartType.DefaultStartType -> {
                geocodeInitialCamera().toObservable()
            }
            is CameraStartType.ResumeToSavedPositionType -> {
                lastCameraCamera(cameraStartType.lastCameraPosition).toObservable()
            }
        }
    }

    // The saved camera position wins; the geocoded position is only used when nothing was saved.
    private fun geocodeInitialCamera(): Single<CameraUpdate> {
        // firstOrError cancels once the first item arrives, so the geocoding branch and its
        // analytics event are only subscribed when storage held no position.
        return Maybe.concat(
            getLastSavedCameraUpdate(),
            geocoder.search("InitialCameraUpdateTypeProvider")
                .doOnSuccess {
                    // Tracked on every successful search before the empty check, so an empty
                    // address list still counts. That empty list then falls back to defaultLatLng
                    // at zoom 3.5.
                    analytics.trackEvents(
                        AnalyticsTracker.AnalyticsEvent.GeocodeUsage(
                            "initial camera",
                            false
                        )
                    )
                }
                .map { addresses ->
                    if (addresses.isEmpty()) defaultLatLng else LatLng(
                        addresses[0].latitude,
                        addresses[0].longitude
                    )
                }
                .map { CameraUpdate.AnimateUpdate.AnimatePointUpdate(it, 3.5f) }
                .toMaybe()

        ).firstOrError()
    }

    // Emits the saved camera position first, then the user's location.
    private fun toCameraUpdateObservable(): Observable<CameraUpdate> {
        return Maybe.concat(getLastSavedCameraUpdate(), userLocationCamera().toMaybe()).toObservable()
    }

    /**
     * Reads only the first value the storage stream emits. A null position completes empty so
     * Maybe.concat moves on to the next source, and a stream that ends with no value makes
     * firstOrError fail with NoSuchElementException.
     */
    fun getLastSavedCameraUpdate(): Maybe<CameraUpdate> {
        return lastCameraPositionPersistentRepository
            .observableGet()
            .firstOrError()
            .flatMapMaybe { result ->
                val (cameraPosition) = result
                if (cameraPosition == null)
                    Maybe.empty()
                else
                    Maybe.just(
                        CameraUpdate.MoveUpdate(
                            LatLng(
                                cameraPosition.target.latitude,
                                cameraPosition.target.longitude
                            ),
                            cameraPosition.zoom
                        )
                    )
            }
    }

    private fun userLocationCamera(): Single<CameraUpdate.MoveUpdate> {
        return userLocationProvider.firstLatLng
            .map { CameraUpdate.MoveUpdate(it, 15.0f) }
    }

    private fun lastCameraCamera(lastCameraPosition: CameraPosition): Single<CameraUpdate> {
        return Single.just(
            CameraUpdate.MoveUpdate(
                lastCameraPosition.target,
                lastCameraPosition.zoom
            )
        )
    }

    companion object {
        val defaultLatLng = LatLng(0.0, 0.0)
    }
}
