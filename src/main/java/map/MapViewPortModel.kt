package map

import javax.inject.Singleton as Provides
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Observable as Observable2
import io.reactivex.rxjava3.functions.Function as ValueMapper
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.util.concurrent.TimeUnit
import map.Viewport as MapLocation
import rx.extensions.shareLatest as replayShared
import rx.extensions.throttleTime

@Provides
class MapViewPortModel {
    private val viewPortRelay = b_2.create<MapLocation>()

    /**
     * LATEST keeps only the newest location under backpressure, and repeated equal locations are
     * filtered out.
     */
    val changes: Observable2<MapLocation> =
        viewPortRelay
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
            .distinctUntilChanged()

    /**
     * Emits at most one location per 500 ms and replays the latest to late subscribers.
     */
    val throttledChanges: Observable2<MapLocation> =
        changes
            .throttleTime(500, TimeUnit.MILLISECONDS)
            .replayShared()

    /**
     * Deferred so the zoom stream is built on first subscription, then shared.
     */
    val zoomBelowThreshold: Observable2<Boolean> =
        Observable2.defer(::createZoomStream)
            .replayShared()

    private fun createZoomStream(): Observable2<Boolean> =
        throttledChanges
            .map(ZoomThresholdPredicate)
            .distinctUntilChanged()

    /**
     * Emits only when the bounds differ, even if camera or zoom changed.
     */
    fun getBounds(): Observable2<LatLngBounds> =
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
         * Zoom levels under 11 count as below the threshold.
         */
        private const val ZOOM_CLUSTERING_THRESHOLD = 11f
    }

    /**
     * Returns true if zoom level is below certain threshold.
     */
    private object ZoomThresholdPredicate : ValueMapper<MapLocation, Boolean> {
        override fun apply(t: MapLocation): Boolean = t.zoom < ZOOM_CLUSTERING_THRESHOLD
    }

    private object BoundsExtractor : ValueMapper<MapLocation, LatLngBounds> {
        override fun apply(t: MapLocation): LatLngBounds = t.bounds
    }
}
