/*
 * Turns the location permission state into location streams. Each state change switches between
 * live provider fixes, wrapped as present Optionals, and a single empty Optional. That shared
 * optional stream feeds the public observables, which variously drop empties, keep only fixes
 * under 50 m accuracy, convert to LatLng, add a 3-second timeoutAfter, or take the first item as a
 * Single. Every Observable here is deferred, so nothing subscribes to the permission store until a
 * consumer subscribes.
 */
package userLocation

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import maps.model.toLatLng
import app.location.permission.LocationPermissionState
import app.location.permission.LocationPermissionStateStore
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.shareReplay
import rx.extensions.timeoutAfter
import rx.model.Optional
import rx.model.toOptional
import java.util.concurrent.TimeUnit

@Singleton
class UserLocationStreams(
  private val locationProvider: GpsPositionProvider,
  private val locationPermissionGrantedInteractor: LocationPermissionStateStore
) {
  /**
   * Despite the name, this holds every provider fix with no accuracy check, plus an empty value
   * whenever the permission state is not Requested. Every other stream here derives from this
   * shared source.
   */
  private val accurateLocation: Observable<Optional<Location>> =
    Observable.defer { permissionStateSource() }.shareReplay()

  /**
   * Drops the empty values, so while permission is not Requested this stream emits nothing for
   * that state.
   */
  val location: Observable<Location> = Observable.defer { this.locationSource() }

  val latLng: Observable<LatLng> = Observable.defer { this.latLngSource() }.shareReplay()

  private val accurateLatLng: Observable<LatLng> =
    Observable.defer { this.accurateLatLngSource() }.shareReplay()

  val locationWithTimeout: Observable<Location> =
    Observable.defer { this.locationWithTimeout() }.shareReplay()

  /**
   * Empties pass through, so a missing permission reaches consumers as an empty Optional. Present
   * fixes pass only when their accuracy is under 50 m.
   */
  val optionalLatLngWithTimeout: Observable<Optional<LatLng>> =
    Observable.defer { this.optionalLatLngSource() }.shareReplay()

  private val optionalLocationWithTimeout: Observable<Optional<Location>> =
    Observable.defer { this.optionalLocationWithTimeoutSource() }.shareReplay()

  /**
   * Unlike optionalLatLngWithTimeout, this applies no accuracy filter, so any fix is converted
   * regardless of how coarse it is.
   */
  val accurateOptionalLatLngWithTimeout2: Observable<Optional<LatLng>> =
    Observable.defer { this.accurateLatLngWithTimeout() }.shareReplay()

  /**
   * Keeps only present values from the filtered optional stream, so only fixes under 50 m reach
   * it.
   */
  val latLngWithTimeout: Observable<LatLng> =
    Observable.defer { this.latLngWithTimeoutSource() }.shareReplay()

  /**
   * These Singles are built eagerly from the properties above, not deferred; declaring them above
   * their sources would read a val that is still null. firstOrError fails if the source completes
   * without emitting.
   */
  val firstLocation: Single<Location> = locationWithTimeout.firstOrError()

  val firstLatLng: Single<LatLng> = latLng.firstOrError()

  val firstOptionalLatLng: Single<Optional<LatLng>> = optionalLatLngWithTimeout.firstOrError()

  val firstOptionalLocation: Single<Optional<Location>> = optionalLocationWithTimeout.firstOrError()

  val firstLatLngWithTimeout: Single<LatLng> = latLngWithTimeout.firstOrError()

  private fun accurateLatLngWithTimeout(): ObservableSource<Optional<LatLng>> =
    accurateLocation.map(
        OptionalLocationToLatLngConverter
    ).timeoutAfter(3L, TimeUnit.SECONDS)

  private fun locationWithTimeout(): ObservableSource<Location> =
    location.timeoutAfter(3L, TimeUnit.SECONDS)

  private fun latLngWithTimeoutSource(): ObservableSource<LatLng> =
    optionalLatLngWithTimeout.filterPresent()

  private fun accurateLatLngSource(): ObservableSource<LatLng> =
    location.filter(AccurateLocationFilter).map(LocationToLatLngConverter)

  private fun optionalLatLngSource(): ObservableSource<Optional<LatLng>> =
    accurateLocation.filter(AccurateOptionalLocationFilter).map(
        OptionalLocationToLatLngMapper
    ).timeoutAfter(3L, TimeUnit.SECONDS)

  private fun optionalLocationWithTimeoutSource(): ObservableSource<Optional<Location>> =
    accurateLocation.filter(AccurateOptionalLocationPredicate).timeoutAfter(3L, TimeUnit.SECONDS)

  private fun latLngSource(): ObservableSource<LatLng> = location.map(LocationToLatLngMapper)

  private fun locationSource(): ObservableSource<Location> = accurateLocation.filterPresent()

  private fun permissionStateSource(): ObservableSource<Optional<Location>> =
    create(locationProvider, locationPermissionGrantedInteractor)

  internal object AccurateLocationFilter : Predicate<Location> {
    override fun test(it: Location): Boolean {
      return it.accuracy < 50.0f
    }
  }

  internal object AccurateOptionalLocationFilter : Predicate<Optional<Location>> {
    override fun test(accurateLocation: Optional<Location>): Boolean {
      // An empty Optional always passes; a present fix passes only below 50, e.g. 12.0 passes
      // while 50.0 and 80.0 fail.
      return accurateLocation.component1() == null || (accurateLocation.component1()?.accuracy
          ?: 0.0f) < 50.0f
    }
  }

  internal object AccurateOptionalLocationPredicate : Predicate<Optional<Location>> {
    override fun test(it: Optional<Location>): Boolean {
      return it.component1() == null || (it.component1()?.accuracy ?: 0.0f) < 50.0f
    }
  }

  internal object LocationToLatLngMapper : Function<Location, LatLng> {
    override fun apply(it: Location): LatLng = it.toLatLng()
  }

  internal object LocationToLatLngConverter : Function<Location, LatLng> {
    override fun apply(it: Location): LatLng = it.toLatLng()
  }

  internal object OptionalLocationToLatLngMapper : Function<Optional<Location>, Optional<LatLng>> {
    override fun apply(it: Optional<Location>): Optional<LatLng> {
      // A present fix maps to its LatLng and an empty stays empty, keeping the no-permission
      // signal.
      return it.component1()?.toLatLng().toOptional()
    }
  }

  internal object OptionalLocationToLatLngConverter : Function<Optional<Location>, Optional<LatLng>> {
    override fun apply(accurateLocation: Optional<Location>): Optional<LatLng> {
      return accurateLocation.component1()?.toLatLng().toOptional()
    }
  }

  companion object {
    fun create(
      locationProvider: GpsPositionProvider,
      locationPermissionGrantedInteractor: LocationPermissionStateStore
    ): Observable<Optional<Location>> {
      // distinctUntilChanged keeps repeated equal states from restarting the inner stream.
      // switchMap disposes the previous inner stream on each change, e.g. leaving Requested drops
      // the provider subscription and emits one empty value.
      return locationPermissionGrantedInteractor.state.distinctUntilChanged().switchMap(
          PermissionStateMapper(locationProvider)
      )
    }
  }

  // Follows the provider's locations in the Requested state, otherwise emits a single empty value.
  internal class PermissionStateMapper(private val provider: GpsPositionProvider) :
      Function<LocationPermissionState, ObservableSource<out Optional<Location>>> {
    override fun apply(locationPermissionState: LocationPermissionState): ObservableSource<out Optional<Location>> {
      return if (locationPermissionState is LocationPermissionState.Requested) {
        // Every provider fix is wrapped, so this branch never emits an empty Optional.
        provider.getUserLocation().map(LocationOptionalMapper)
      } else {
        Observable.just(Optional.empty<Location>())
      }
    }
  }

  internal object LocationOptionalMapper : Function<Location, Optional<Location>> {
    override fun apply(it: Location): Optional<Location> = it.toOptional()
  }
}
