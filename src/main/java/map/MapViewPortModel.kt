/*
 * Shares the map viewport as reactive streams. update pushes bounds, camera target and zoom into a
 * relay. Derived streams then expose deduplicated changes, a throttled and shared variant, a
 * below-threshold zoom flag and the bounds alone.
 */
package map

import javax.inject.Singleton
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.util.concurrent.TimeUnit
import map.Viewport as MapLocation
import rx.extensions.shareLatest as replayShared
import rx.extensions.throttleTime

@Singleton
class MapViewPortModel {
    /**
     * The relay emits nothing until the first update and replays the latest viewport to each new
     * subscriber.
     */
    private val viewPortRelay = BehaviorRelay.create<MapLocation>()

    /**
     * Passing through a LATEST flowable keeps only the newest pending viewport, and
     * distinctUntilChanged drops a viewport equal to the previous one.
     */
    val changes: Observable<MapLocation> =
        viewPortRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
            .distinctUntilChanged()

    val throttledChanges: Observable<MapLocation> =
        changes
            .throttleTime(500, TimeUnit.MILLISECONDS)
            .replayShared()

    val zoomBelowThreshold: Observable<Boolean> =
        Observable.defer(::createZoomStream)
            .replayShared()

    private fun createZoomStream(): Observable<Boolean> =
        throttledChanges
            .map(ZoomThresholdPredicate)
            .distinctUntilChanged()

    /**
     * Each call builds a fresh chain that emits only when the bounds differ from the previous
     * emission.
     */
    fun getBounds(): Observable<LatLngBounds> =
        changes
            .map(BoundsExtractor)
            .distinctUntilChanged()

    fun update(bounds: LatLngBounds, camera: LatLng, zoom: Float) {
        viewPortRelay.accept(
            MapLocation(bounds, camera, zoom)
        )
    }

    companion object {
        /**
         * Zoom 11 itself does not count as below the threshold: 10.9 maps to true and 11.0 to
         * false.
         */
        private const val ZOOM_CLUSTERING_THRESHOLD = 11f
    }

    /**
     * Returns true if zoom level is below certain threshold.
     */
    private object ZoomThresholdPredicate : Function<MapLocation, Boolean> {
        override fun apply(t: MapLocation): Boolean = t.zoom < ZOOM_CLUSTERING_THRESHOLD
    }

    private object BoundsExtractor : Function<MapLocation, LatLngBounds> {
        override fun apply(t: MapLocation): LatLngBounds = t.bounds
    }
}
