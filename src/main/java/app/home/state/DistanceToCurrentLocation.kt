/*
 * Emits the distance between the center of the current location and the user's first known
 * position, recomputing whenever a new current location arrives. Both inputs are joined with
 * combineLatest, so nothing is emitted until each source has produced a value, and the user side
 * only ever contributes the value from firstLatLng.
 */
package app.home.state

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import geo.distanceTo
import app.location2.CurrentLocationSource
import model.Location
import dagger.Reusable
import userLocation.UserLocationStreams

/**
 * Provides the distance of the user, to the center of their current location.
 * Source for the user's position is [UserLocationStreams].
 */

@Reusable
class DistanceToCurrentLocation(
  currentCityProvider: CurrentLocationSource,
  userLocationProvider: UserLocationStreams
) {
  /**
   * Deferred so the combined stream is built anew for each subscriber rather than once at
   * construction.
   */
  val distance: Observable<Float> = Observable.defer {
    computeDistance(currentCityProvider, userLocationProvider)
  }

  private fun computeDistance(
    currentCityProvider: CurrentLocationSource,
    userLocationProvider: UserLocationStreams
  ) = Observable.combineLatest(
    currentCityProvider.observeNewLocation().map(CenterToLatLng),
    userLocationProvider.firstLatLng.toObservable(),
    DistanceCalculator
  )

  private object CenterToLatLng : Function<Location, LatLng> {
    override fun apply(t: Location) = t.center
  }

  private object DistanceCalculator : BiFunction<LatLng, LatLng, Float> {
    override fun apply(t1: LatLng, t2: LatLng) = t1.distanceTo(t2)
  }
}
