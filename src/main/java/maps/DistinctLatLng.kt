package maps

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import io.reactivex.rxjava3.core.Observable

/**
 * Distances are compared in meters, so the default keeps only points more than 60 m from the last
 * one emitted.
 */
private const val MAX_SUCCESSIVE_DISTANCE_METERS = 60

/**
 * Filters out locations that lie too close to the previously emitted one.
 *
 * @param[maxDistance] Not emit the location if its distance to the last emitted location is not greater than this value.
 */
internal fun Observable<LatLng>.distinctByDistance(maxDistance: Int = MAX_SUCCESSIVE_DISTANCE_METERS): Observable<LatLng> = Observable.defer<LatLng> {
    var lastEmission: LatLng? = null
    filter { newEmission ->
        val last = lastEmission
        (last == null || SphericalUtil.computeDistanceBetween(last, newEmission) > maxDistance)
            .also { if (it) lastEmission = newEmission }
    }
}
